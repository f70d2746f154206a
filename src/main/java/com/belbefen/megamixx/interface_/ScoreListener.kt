/*
 * Callback StageView fires whenever the enemy car passes the bottom edge.
 */
package com.belbefen.megamixx.interface_

interface ScoreListener {

    fun onScore()
}
