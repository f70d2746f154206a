/*
 * Runs a three-lane dodging game inside drawing. The first onDraw after construction or startGame
 * sizes lanes, speeds and bitmaps from the view width. Each later onDraw steps the player car
 * toward the last touched x, moves the enemy down, and scores and respawns it after it leaves the
 * bottom. It also reports overlaps to the collision listener. onDraw never requests another frame,
 * so the caller must keep invalidating the view.
 */
package com.belbefen.megamixx.gameview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.belbefen.megamixx.R
import com.belbefen.megamixx.interface_.CollisionListener
import com.belbefen.megamixx.interface_.ScoreListener

class StageView(context: Context?, attr: AttributeSet?) : View(context, attr) {

    /**
     * Full-size source images, decoded once; launch rescales copies of them on every restart.
     */
    private val carBitmap: Bitmap = BitmapFactory.decodeResource(
        resources, R.drawable.car,
        BitmapFactory.Options().apply { inMutable = true }
    )
    private val enemyCarBitmap: Bitmap = BitmapFactory.decodeResource(
        resources, R.drawable.enemy,
        BitmapFactory.Options().apply { inMutable = true }
    )

    /**
     * Assigned only in launch, which runs before any other use because isFirstStage starts true.
     */
    private lateinit var car: Bitmap
    private lateinit var enemyCar: Bitmap

    private var isFirstStage: Boolean = true

    private var scoreListener: ScoreListener? = null
    private var collisionListener: CollisionListener? = null

    private var margin: Int = 0
    private var lineWidth: Int = 0
    private var carSpeed: Int = 2
    private var enemySpeed: Int = 2

    private var carX: Float = 0.0F
    private var carY: Float = 0.0F

    private var enemyX: Float = 0.0F
    private var enemyY: Float = 0.0F

    /**
     * Target x for the car's center; launch sets it to the car's current center so the car starts
     * still.
     */
    private var positionTo: Float = 0.0F

    private var currentLevel: Int = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        val point = PointF(event.x, event.y)
        // ACTION_DOWN is ignored, but returning true still claims the gesture so MOVE and UP keep
        // arriving.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                positionTo = point.x
                Log.i(TAG, "action: ACTION_UP at x = $positionTo")
            }
            MotionEvent.ACTION_MOVE -> {
                positionTo = point.x
                Log.i(TAG, "action: ACTION_MOVE at x = $positionTo")
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return

        if (isFirstStage) {
            launch(canvas)
            return
        }

        // Steps only while a full carSpeed step remains, so the car stops within carSpeed of the
        // touch instead of jittering around it.
        if (carX + car.width / 2 > positionTo.toInt() &&
            carX + car.width / 2 - positionTo >= carSpeed) {
            carX -= carSpeed
        } else if (carX + car.width / 2 < positionTo.toInt() &&
                positionTo - (carX + car.width / 2) >= carSpeed) {
            carX += carSpeed
        }
        // Passed once its top is below the bottom edge; the enemy is scored and respawned in the
        // same frame.
        if (enemyY > height) {
            startEnemy()
            scoreListener?.onScore()
        } else {
            enemyY += enemySpeed
        }

        checkCollision()

        canvas.drawBitmap(car, carX, carY, null)
        canvas.drawBitmap(enemyCar, enemyX, enemyY, null)
    }

    fun startGame() {
        isFirstStage = true
    }

    // Puts the enemy in one of the three lanes, just above the top edge
    private fun startEnemy() {
        // With lineWidth 360 and margin 60, lanes 0–2 give x 60, 420 and 780, centering the
        // 240-wide enemy in each lane.
        enemyX = (lineWidth * (Math.random() * 3).toInt()).toFloat() + enemyCar.width / 2 - margin
        enemyY = -enemyCar.height.toFloat()
    }

    private fun launch(canvas: Canvas) {
        currentLevel = 0
        // For width 1080: lineWidth 360, margin 60, carSpeed 21, enemySpeed 36, car 240×432, enemy
        // 240×384.
        lineWidth = width / 3
        margin = lineWidth / 6
        carSpeed = width / 50
        enemySpeed = width / 30

        car = Bitmap.createScaledBitmap(
            carBitmap, lineWidth - margin * 2, ((lineWidth - margin * 2) * 1.8).toInt(), false
        )
        enemyCar = Bitmap.createScaledBitmap(
            enemyCarBitmap, lineWidth - margin * 2, ((lineWidth - margin * 2) * 1.6).toInt(), false
        )

        carX = (width / 2 - car.width / 2).toFloat()
        carY = (height - car.height - margin).toFloat()

        positionTo = carX + car.width / 2

        canvas.drawBitmap(car, carX, carY, null)
        startEnemy()
        isFirstStage = false
    }

    fun levelUp() {
        if (currentLevel < MAX_LEVEL) {
            // Truncates to Int, so 36 becomes 43 and 21 becomes 23; at most MAX_LEVEL raises
            // happen before launch resets them.
            enemySpeed = (enemySpeed * 1.2).toInt()
            carSpeed = (carSpeed * 1.1).toInt()
            currentLevel++
        }
    }

    fun setCollisionListener(collisionListener: CollisionListener) {
        this.collisionListener = collisionListener
    }

    fun setScoreListener(scoreListener: ScoreListener) {
        this.scoreListener = scoreListener
    }

    private fun checkCollision() {
        // Box overlap with touching edges included; car.width serves for both cars because both
        // are scaled to the same width. Fires on every frame the boxes overlap.
        if (carX + car.width >= enemyX
            && carX <= enemyX + car.width
            && carY <= enemyY + enemyCar.height
            && carY + car.height >= enemyY
        ) {
            Log.i(TAG, "checkCollision() Collision")
            collisionListener?.onCollision()
        }
    }

    companion object {
        private val TAG: String = StageView::class.java.simpleName

        private const val MAX_LEVEL = 4
    }
}
