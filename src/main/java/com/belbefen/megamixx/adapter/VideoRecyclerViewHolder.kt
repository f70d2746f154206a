/*
 * Binds one Video to a data-bound row and handles its tap. If a rewarded placement, or failing
 * that a video placement, is ready, a Unity ad is shown. The app then navigates to the web screen
 * for that video.
 */
package com.belbefen.megamixx.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ralvebex.videoboom.data.Video
import com.belbefen.megamixx.REWARDED_ID
import com.belbefen.megamixx.VIDEO_ID
import com.belbefen.megamixx.VideoListFragmentDirections
import com.belbefen.megamixx.databinding.VideoItemBinding
import com.unity3d.ads.UnityAds

class VideoRecyclerViewHolder(
    private val binding: VideoItemBinding,
    private val activity: FragmentActivity
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(video: Video) {
        binding.video = video
        binding.cardContainer.setOnClickListener {

            if (UnityAds.isReady(REWARDED_ID)) {
                UnityAds.show(activity, REWARDED_ID)
            } else if (UnityAds.isReady(VIDEO_ID)) {
                UnityAds.show(activity, VIDEO_ID)
            }
            // Navigation runs right after show returns, even when no ad was ready.
            navigateToMovie(video,it)
        }
    }

    private fun navigateToMovie(video: Video, view: View) {
        // The video's id is the only argument passed to the destination.
        val direction =
            VideoListFragmentDirections.actionMovieListFragmentToWebFragment(video.id)
        view.findNavController().navigate(direction)
    }



}
