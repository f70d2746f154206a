/*
 * Loads the video catalogue from a bundled JSON asset with Gson and caches it in this singleton.
 * The first successful call parses MOVIE_DATA_FILENAME and stores the list, and later calls return
 * the cached list without touching assets. Any failure is logged and returned as LoadVideo.Error,
 * leaving the cache empty so the next call retries.
 */
package com.belbefen.megamixx.data

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ralvebex.videoboom.data.Video
import com.belbefen.megamixx.utils.LoadVideo
import com.belbefen.megamixx.utils.MOVIE_DATA_FILENAME

object Model {
    private var videoList: List<Video>? = null
    private val TAG: String = Model::class.java.simpleName

    fun loadVideo(context: Context): LoadVideo {
        Log.i(TAG, "getMovieList()")

        return videoList?.let {
            LoadVideo.Success(it)
        } ?: try {
            context.applicationContext.assets.open(MOVIE_DATA_FILENAME).use { inputStream ->
                JsonReader(inputStream.reader()).use { reader ->
                    val movielistType = object : TypeToken<List<Video>>() { }.type
                    val list: List<Video> = Gson().fromJson(reader, movielistType)
                    videoList = list
                    LoadVideo.Success(list)
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "error", ex)
            LoadVideo.Error()
        }
    }
}
