/*
 * Runs a video load on an IO coroutine scoped to this ViewModel and reports progress through load,
 * which starts as NotLoaded.
 */
package com.belbefen.megamixx.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvebex.videoboom.data.Video
import com.belbefen.megamixx.data.Model
import com.belbefen.megamixx.utils.LoadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoViewModel : ViewModel() {

    private var videoList: List<Video>? = null
    val load = MutableLiveData<LoadVideo?>(LoadVideo.NotLoaded)

    fun loadVideoList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because the coroutine runs off the main thread; Loading
            // is posted before the load call starts.
            load.postValue(LoadVideo.Loading())
            load.postValue(Model.loadVideo(context))
        }
    }

    companion object {
        private val TAG = VideoViewModel::class.java.simpleName
    }
}
