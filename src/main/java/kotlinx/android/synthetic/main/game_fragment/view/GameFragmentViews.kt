// What the Kotlin Android Extensions plugin generates for layout/game_fragment.xml, on a View.
package kotlinx.android.synthetic.main.game_fragment.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.belbefen.megamixx.R
import com.belbefen.megamixx.gameview.StageView

val View.gameStage: StageView get() = findViewById(R.id.gameStage)
val View.startButton: Button get() = findViewById(R.id.startButton)
val View.menuContainer: LinearLayout get() = findViewById(R.id.menuContainer)
val View.scoreTextView: TextView get() = findViewById(R.id.scoreTextView)
