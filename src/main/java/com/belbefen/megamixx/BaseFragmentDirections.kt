package com.belbefen.megamixx

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BaseFragmentDirections private constructor() {
  companion object {
    fun actionBaseFragmentToVideoListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseFragment_to_videoListFragment)

    fun actionBaseFragmentToGameListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseFragment_to_gameListFragment)
  }
}
