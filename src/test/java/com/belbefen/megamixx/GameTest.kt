/*
 * Plays the car game through the UI under Robolectric. gameList opens the native part and taps the
 * game card, and game then taps the list's first card and checks that navigation reached
 * gameFragment. Frames draws the stage into a bitmap and finds both cars by exact pixel colour, so
 * tests can measure steps, speeds and lanes frame by frame. The 540dp mdpi qualifier makes the
 * stage 540 px wide.
 */
package com.belbefen.megamixx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.belbefen.megamixx.gameview.StageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-mdpi")
class GameTest {
    /**
     * Frames counts only pixels exactly equal to these colours, so blended edge pixels fall
     * outside a box.
     */
    private val car = Color.rgb(0x1E, 0x88, 0xE5)
    private val enemy = Color.rgb(0xE5, 0x39, 0x35)

    private fun gameList() = nativePart().also { (activity, _) -> activity.tap(R.id.gameButton) }

    /**
     * Accepting an already opened list lets a test keep its ActivityController. Idling 100 ms lets
     * the ad and navigation started by the click run.
     */
    private fun game(part: Triple<MegaMixActivity, NavController, ActivityController<MegaMixActivity>> = gameList()): MegaMixActivity {
        val (activity, navigation) = part
        activity.findViewById<RecyclerView>(R.id.gameRecycler).getChildAt(0).performClick()
        idle(100)
        assertEquals(R.id.gameFragment, navigation.currentDestination!!.id)
        return activity
    }

    /** Draws the stage one frame at a time and finds the two cars on it by their colours. */
    private inner class Frames(val stage: StageView) {
        /**
         * Sized once from the stage, so Frames must be built after layout; createBitmap rejects a
         * zero width or height.
         */
        val bitmap: Bitmap = Bitmap.createBitmap(stage.width, stage.height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(stage.width * stage.height)

        fun draw(): Pair<Rect?, Rect?> {
            bitmap.eraseColor(Color.TRANSPARENT)
            stage.draw(Canvas(bitmap))
            bitmap.getPixels(pixels, 0, stage.width, 0, 0, stage.width, stage.height)
            var carBox: Rect? = null
            var enemyBox: Rect? = null
            // Pixels are row-major: with width 540, index 1085 is x = 5, y = 2. union grows each
            // box from its first match, so right and bottom are inclusive.
            for (i in pixels.indices) {
                val x = i % stage.width
                val y = i / stage.width
                when (pixels[i]) {
                    car -> carBox = carBox?.apply { union(x, y) } ?: Rect(x, y, x, y)
                    enemy -> enemyBox = enemyBox?.apply { union(x, y) } ?: Rect(x, y, x, y)
                }
            }
            return carBox to enemyBox
        }

        fun touch(x: Int) = stage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x.toFloat(), 100f, 0))
    }

    /** Taps Start and draws the first frame, which lays out the stage. */
    private fun round(activity: MegaMixActivity) = Frames(activity.findViewById(R.id.gameStage)).also {
        activity.tap(R.id.startButton)
        it.draw()
    }

    private fun MegaMixActivity.score() = findViewById<TextView>(R.id.scoreTextView).text.toString()

    /** Whether the game's timer asks the stage to redraw within 150 ms. */
    private fun StageView.redrawn(): Boolean {
        idle()
        shadowOf(this).clearWasInvalidated()
        // This is a real sleep, not looper time, because the timer runs on its own thread; 150 ms
        // spans several 30 ms ticks.
        Thread.sleep(150)
        idle()
        return shadowOf(this).wasInvalidated()
    }

    @Test
    fun gameListShowsTheGameAndOpensItAfterAnAd() {
        val shown = adsShown()
        val (activity, navigation) = gameList()
        val cards = activity.findViewById<RecyclerView>(R.id.gameRecycler)
        assertEquals(1, cards.childCount)
        val image = cards.getChildAt(0) as ImageView
        assertEquals(R.drawable.lable, shadowOf(image.drawable as BitmapDrawable).createdFromResId)

        activity.tap(R.id.buttonBack)
        assertEquals(R.id.baseFragment, navigation.currentDestination!!.id)

        // game() reopens the list in a fresh activity, so one entry means the list showed no ad
        // and opening the game showed one.
        game()
        assertEquals(listOf("rewardedVideo"), shown)
    }

    @Test
    fun startRunsARoundThatRedrawsEvery30Milliseconds() {
        val activity = game()
        val stage = activity.findViewById<StageView>(R.id.gameStage)
        val menu = activity.findViewById<View>(R.id.menuContainer)
        assertEquals(540, stage.width)
        assertFalse(stage.redrawn())

        activity.tap(R.id.startButton)
        assertEquals(View.GONE, menu.visibility)
        assertEquals("0", activity.score())
        assertTrue(stage.redrawn())
    }

    @Test
    fun carStepsTowardTheTouchAndStopsWithinOneStep() {
        val frames = round(game())
        frames.touch(145)
        // The expected lefts sit 60 left of the car's centre. Twelve steps take the centre from
        // 270 to 150, which is 5 from 145 and under one step, so frames 13 to 25 stay at left 90.
        val lefts = (1..25).map { frames.draw().first!!.left }
        // The car's centre starts at 270 and steps 10 a frame while it is 10 or more from 145.
        assertEquals((1..25).map { 210 - 10 * minOf(it, 12) }, lefts)
    }

    @Test
    fun passingEnemiesScoreAndSpeedTheGameUpEvery50PointsFourTimes() {
        val activity = game()
        val frames = round(activity)
        val lanes = mutableSetOf<Int>()
        val scores = mutableListOf<String>()
        val enemySpeeds = sortedMapOf<Int, MutableSet<Int>>()
        val carSpeeds = sortedMapOf<Int, MutableSet<Int>>()
        // Flips between 100 and 440 whenever the car stops, which keeps it moving so its speed is
        // sampled at each level.
        var target = 100
        var last = frames.draw()
        frames.touch(target)
        var drawn = 0
        while ((enemySpeeds.size < 6 || carSpeeds.size < 6) && drawn++ < 3000) {
            val score = activity.score()
            if (scores.lastOrNull() != score) scores += score
            val level = score.toInt() / 50
            val now = frames.draw()
            val (carWas, enemyWas) = last
            val (carBox, enemyBox) = now
            // top > 0 and bottom < height - 1 drop enemies clipped at an edge, because their top
            // would not move by the full speed.
            if (enemyWas != null && enemyBox != null && enemyWas.top > 0 && enemyBox.bottom < frames.stage.height - 1) {
                enemySpeeds.getOrPut(level) { mutableSetOf() } += enemyBox.top - enemyWas.top
                lanes += enemyBox.left
            }
            val step = Math.abs(carBox!!.left - carWas!!.left)
            if (step == 0) {
                target = 540 - target
                frames.touch(target)
            } else if (enemyBox == null || !Rect.intersects(carBox, enemyBox)) {
                carSpeeds.getOrPut(level) { mutableSetOf() } += step
            }
            last = now
        }
        assertEquals((0..scores.size - 1).map { (it * 10).toString() }, scores)
        assertTrue(listOf(30, 210, 390).containsAll(lanes))
        // Levels 0 to 4 raise both speeds, from 18 to 36 for enemies and from 10 to 14 for the
        // car, and level 5 repeats level 4: four increases in all.
        assertEquals(listOf(18, 21, 25, 30, 36, 36).map(::setOf), enemySpeeds.values.toList())
        assertEquals(listOf(10, 11, 12, 13, 14, 14).map(::setOf), carSpeeds.values.toList())
    }

    @Test
    fun collisionStopsTheRoundAndShowsTheMenuWithTheScore() {
        val activity = game()
        val frames = round(activity)
        val menu = activity.findViewById<View>(R.id.menuContainer)
        // Aims the car at the first frame's enemy so that the two collide.
        frames.touch(frames.draw().second!!.centerX())
        var drawn = 0
        while (menu.visibility != View.VISIBLE && drawn++ < 100) frames.draw()

        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals("0", activity.score())
        assertFalse(frames.stage.redrawn())
    }

    @Test
    fun leavingTheGameShowsItsMenuOnReturnAndBackEndsItsTimer() {
        val before = Thread.getAllStackTraces().keys
        val part = gameList()
        val activity = game(part)
        // Picks the one new thread named with java.util.Timer's default Timer- prefix; single
        // fails unless exactly one thread matches.
        val timer = Thread.getAllStackTraces().keys.single { it !in before && it.name.startsWith("Timer-") }
        activity.tap(R.id.startButton)
        // Sends the activity to the background and back while the round runs; the menu must show
        // again afterwards.
        part.third.pause().stop().restart().start().resume()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menuContainer).visibility)
        activity.tap(R.id.startButton)
        assertTrue(activity.findViewById<StageView>(R.id.gameStage).redrawn())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        timer.join(1000)
        assertFalse(timer.isAlive)
    }
}
