/*
 * Binds one video card. Setting video marks the binding dirty and asks for a rebind, and
 * executeBindings later loads that video's thumbnail into the image through bindImageFromUrl.
 */
package com.belbefen.megamixx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.belbefen.megamixx.R
import com.belbefen.megamixx.adapter.bindImageFromUrl
import com.ralvebex.videoboom.data.Video

/** The layout's one variable, video, binds app:imageFromUrl="@{video.thumbnail}" on the thumbnail. */
class VideoItemBinding(root: View) : LayoutBinding(root) {
    val cardContainer: CardView = root.findViewById(R.id.cardContainer)
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    private var dirty = false

    var video: Video? = null
        set(value) {
            field = value
            // Set before invalidating, so the rebind that requestRebind schedules reads the new
            // video.
            invalidateAll()
        }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun executeBindings() {
        // Cleared first, so hasPendingBindings turns false once the thumbnail is handed on; a null
        // video passes a null url.
        dirty = false
        bindImageFromUrl(thumbnail, video?.thumbnail)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VideoItemBinding(inflater.inflate(R.layout.video_item, parent, attachToParent))
    }
}
