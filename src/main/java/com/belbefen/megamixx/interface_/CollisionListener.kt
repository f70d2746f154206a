/*
 * Callback StageView fires each frame its car overlaps the enemy.
 */
package com.belbefen.megamixx.interface_

interface CollisionListener {

    fun onCollision()
}
