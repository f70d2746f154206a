/*
 * Holds the game list screen's inflated layout and looks up its recycler and back button once, at
 * construction. inflate builds it from R.layout.game_list_fragment and attaches it to parent only
 * when attachToParent is true.
 */
package com.belbefen.megamixx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.belbefen.megamixx.R

class GameListFragmentBinding(root: View) : LayoutBinding(root) {
    val gameRecycler: RecyclerView = root.findViewById(R.id.gameRecycler)
    val buttonBack: Button = root.findViewById(R.id.buttonBack)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            GameListFragmentBinding(inflater.inflate(R.layout.game_list_fragment, parent, attachToParent))
    }
}
