package com.belbefen.megamixx

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.belbefen.megamixx.gameview.StageView
import com.belbefen.megamixx.interface_.CollisionListener
import com.belbefen.megamixx.interface_.ScoreListener
import kotlinx.android.synthetic.main.game_fragment.view.*
import java.util.Timer
import java.util.TimerTask

class GameFragment : Fragment() {

  companion object {
    private val TAG               = GameFragment::class.java.simpleName
    private const val TIME_INTERVAL = 30L // Milliseconds
  }

  internal val handler = Handler()
  private var score   = 0
  internal var isStart =  false

  private lateinit var startButton      : Button
  private lateinit var menuContainer    : ViewGroup
  private lateinit var timer            : Timer


  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?
      , savedInstanceState: Bundle?
  ): View {

    val root = inflater.inflate(R.layout.game_fragment, container, false)

    // Redraw the stage on the main thread every TIME_INTERVAL while a game runs, until the view goes
    timer = Timer()
    timer.schedule(object : TimerTask() {
      override fun run() {
        handler.post {
          if (isStart) root.gameStage.invalidate()
        }
      }
    }, 0, TIME_INTERVAL)

    startButton   = root.startButton
    menuContainer = root.menuContainer

    startButton.setOnClickListener { _ ->
      root.gameStage.startGame()
      score = 0
      root.scoreTextView.setText(score.toString())
      isStart = true
      hideMenu(true)
    }
    root.gameStage.setCollisionListener(object : CollisionListener {
      override fun onCollision() {
        isStart = false
        hideMenu(false)
      }
    })

    root.gameStage.setScoreListener(object : ScoreListener {
      override fun onScore() {
        score += 10
        if (score % 50 == 0) {
          view!!.findViewById<StageView>(R.id.gameStage).levelUp()
          Log.i(TAG, "onScore() LevelUp!")
        }
        root.scoreTextView.setText(score.toString())
      }
    })

    return root
  }

  private fun hideMenu(isHide: Boolean) {
    if (isHide) {
      menuContainer.visibility = View.GONE
    } else {
      menuContainer.visibility = View.VISIBLE
    }
  }

  override fun onStop() {
    super.onStop()
    isStart = false
    hideMenu(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    timer.cancel()
  }

}
