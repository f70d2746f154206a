package com.belbefen.megamixx

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belbefen.megamixx.utils.Utils

class SplashActivity : AppCompatActivity() {

    lateinit var util : Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }
}
