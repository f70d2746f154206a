package com.belbefen.megamixx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class BaseFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.base_fragment, container, false)
        root.findViewById<CardView>(R.id.gameButton).setOnClickListener {
            findNavController().navigate(BaseFragmentDirections.actionBaseFragmentToGameListFragment())
        }

        root.findViewById<CardView>(R.id.videoButton).setOnClickListener {
            findNavController().navigate(BaseFragmentDirections.actionBaseFragmentToVideoListFragment())
        }

        return root
    }
}
