/*
 * Wraps the video screen's inflated layout and finds its one VideoView at construction. inflate
 * inflates R.layout.video_fragment into parent and passes the resulting root in.
 */
package com.belbefen.megamixx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import com.belbefen.megamixx.R

class VideoFragmentBinding(root: View) : LayoutBinding(root) {
    val videoView: VideoView = root.findViewById(R.id.videoView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VideoFragmentBinding(inflater.inflate(R.layout.video_fragment, parent, attachToParent))
    }
}
