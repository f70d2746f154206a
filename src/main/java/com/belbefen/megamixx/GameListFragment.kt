package com.belbefen.megamixx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belbefen.megamixx.adapter.GameListAdapter
import com.belbefen.megamixx.data.Game
import com.belbefen.megamixx.databinding.GameListFragmentBinding

class GameListFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = GameListFragmentBinding.inflate(inflater, container, false)

        val games = listOf(Game())
        val gameAdapter = GameListAdapter(games, requireActivity())
        binding.gameRecycler.adapter = gameAdapter

        binding.buttonBack.setOnClickListener {
            findNavController().popBackStack()
        }
        return binding.root
    }

}
