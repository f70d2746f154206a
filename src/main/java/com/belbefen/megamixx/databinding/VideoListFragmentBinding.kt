/*
 * Holds the video list screen's layout and looks up its recycler and back button once, when it is
 * built. inflate creates it from R.layout.video_list_fragment and attaches it to parent only if
 * attachToParent is true.
 */
package com.belbefen.megamixx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.belbefen.megamixx.R

class VideoListFragmentBinding(root: View) : LayoutBinding(root) {
    val videoRecycler: RecyclerView = root.findViewById(R.id.videoRecycler)
    val buttonBack: Button = root.findViewById(R.id.buttonBack)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VideoListFragmentBinding(inflater.inflate(R.layout.video_list_fragment, parent, attachToParent))
    }
}
