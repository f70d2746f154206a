/*
 * Mirrors the video ViewModel: loadMovieList posts Loading, then whatever Model.loadVideo returns,
 * to load from an IO coroutine that is cancelled when the ViewModel is cleared.
 */
package com.belbefen.megamixx.viewModel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvebex.videoboom.data.Video
import com.belbefen.megamixx.data.Model
import com.belbefen.megamixx.utils.LoadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewModel : ViewModel() {

    private var videoList: List<Video>? = null
    val load = MutableLiveData<LoadVideo?>(LoadVideo.NotLoaded)

    init {
        // Logs each construction, which shows when a fresh instance is created rather than an
        // existing one reused.
        Log.d(TAG, "init()")
    }

    fun loadMovieList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {

            load.postValue(LoadVideo.Loading())

            load.postValue(Model.loadVideo(context))

        }
    }



    companion object {
        private const val TAG = "WebViewModel"
    }
}
