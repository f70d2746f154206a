/*
 * Builds the navigation action from the list screen to the video screen, carrying videoId in a
 * Bundle that VideoFragmentArgs reads back.
 */
package com.belbefen.megamixx

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class VideoListFragmentDirections private constructor() {

    companion object {
        /**
         * Writes videoId under "videoId", the key VideoFragmentArgs.fromBundle reads.
         */
        fun actionMovieListFragmentToWebFragment(videoId: Int = 0): NavDirections =
            ActionMovieListFragmentToWebFragment(
                videoId
            )
    }

    private data class ActionMovieListFragmentToWebFragment(
        val videoId: Int = 0
    ) : NavDirections {
        /**
         * This navigation action id is paired with the arguments Bundle when navigating.
         */
        override val actionId = R.id.action_movieListFragment_to_webFragment

        /**
         * Each read builds a new Bundle from videoId.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("videoId", this@ActionMovieListFragmentToWebFragment.videoId)
            }
    }
}
