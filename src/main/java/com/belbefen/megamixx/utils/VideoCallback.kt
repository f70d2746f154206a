package com.belbefen.megamixx.utils

import androidx.recyclerview.widget.DiffUtil
import com.ralvebex.videoboom.data.Video

/**
 * A video keeps its row while its id stays; the row is redrawn when any field changes.
 */
class VideoCallback : DiffUtil.ItemCallback<Video>() {
    override fun areItemsTheSame(oldItem: Video, newItem: Video) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Video, newItem: Video) = oldItem == newItem
}
