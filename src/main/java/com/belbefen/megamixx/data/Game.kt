/*
 * A Game holds only a drawable id, which defaults to R.drawable.lable.
 */
package com.belbefen.megamixx.data

import com.belbefen.megamixx.R

data class Game(val image:Int = R.drawable.lable)
