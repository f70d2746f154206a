/*
 * Feeds Video items into a RecyclerView as a ListAdapter, so lists arrive through submitList and
 * VideoCallback decides which rows changed. Each row is a VideoRecyclerViewHolder built from
 * VideoItemBinding and handed the activity for showing ads.
 */
package com.belbefen.megamixx.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import com.ralvebex.videoboom.data.Video
import com.belbefen.megamixx.databinding.VideoItemBinding
import com.belbefen.megamixx.utils.VideoCallback

class VideoRecyclerAdapter(val activity: FragmentActivity) : ListAdapter<Video, VideoRecyclerViewHolder>(VideoCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoRecyclerViewHolder {
        return VideoRecyclerViewHolder(VideoItemBinding.inflate(LayoutInflater.from(parent.context),parent,false),activity)
    }

    override fun onBindViewHolder(holder: VideoRecyclerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
