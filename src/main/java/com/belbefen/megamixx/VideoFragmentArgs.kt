/*
 * Carries the videoId navigation argument and converts it to and from a Bundle under the key
 * "videoId".
 */
package com.belbefen.megamixx

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoFragmentArgs(
    val videoId: Int = 0
) : NavArgs {

    fun toBundle() = Bundle().apply {
        putInt("videoId", this@VideoFragmentArgs.videoId)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            // The class loader is set before any reads.
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader

            return VideoFragmentArgs(
                if (bundle.containsKey("videoId")) {
                    bundle.getInt("videoId")
                } else {
                    0
                },
            )
        }
    }
}
