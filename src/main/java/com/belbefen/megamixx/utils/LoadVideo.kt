/*
 * Video-list loading states; only Success carries data, the list of Video items.
 */
package com.belbefen.megamixx.utils

import com.ralvebex.videoboom.data.Video

sealed class LoadVideo {
    object NotLoaded : LoadVideo()
    class Loading : LoadVideo()
    class Success(val videoList: List<Video>) : LoadVideo()
    class Error : LoadVideo()
}
