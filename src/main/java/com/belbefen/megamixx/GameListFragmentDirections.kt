package com.belbefen.megamixx

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GameListFragmentDirections private constructor() {
  companion object {
    fun actionGameListFragmentToGameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameListFragment_to_gameFragment)
  }
}
