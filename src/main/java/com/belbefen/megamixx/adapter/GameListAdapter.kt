/*
 * Shows a fixed list of Game pictures in a RecyclerView, one game_item row per entry. A tap on any
 * picture tries a Unity ad, preferring the rewarded placement over the video one. It then
 * navigates to gameFragment whether or not an ad was shown. The activity is passed down to each
 * holder because UnityAds.show needs it.
 */
package com.belbefen.megamixx.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belbefen.megamixx.R
import com.belbefen.megamixx.REWARDED_ID
import com.belbefen.megamixx.VIDEO_ID
import com.belbefen.megamixx.data.Game
import com.unity3d.ads.UnityAds

class GameListAdapter(val games: List<Game>,private val activity: FragmentActivity)
    : RecyclerView.Adapter<GameListAdapter.GameListViewHolder>() {

    class GameListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Sets the row picture from game.image, a drawable resource id, and wires the click. Every
         * game leads to the same gameFragment; only the picture differs.
         */
        fun bind(game: Game,activity: FragmentActivity) {
            itemView.findViewById<ImageView>(R.id.imageView).setImageResource(game.image)
            itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
                if (UnityAds.isReady(REWARDED_ID)) {
                    UnityAds.show(activity, REWARDED_ID)
                } else if (UnityAds.isReady(VIDEO_ID)) {
                    UnityAds.show(activity, VIDEO_ID)
                }
                // This runs right after the ad call, even when neither placement was ready.
                it.findNavController().navigate(R.id.gameFragment)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_item,parent,false)
        return GameListViewHolder(view)
    }

    override fun onBindViewHolder(holder: GameListViewHolder, position: Int) {
        // position indexes straight into games, and getItemCount keeps it in range.
        holder.bind(games[position],activity)
    }

    override fun getItemCount(): Int {
        return games.size
    }

}
