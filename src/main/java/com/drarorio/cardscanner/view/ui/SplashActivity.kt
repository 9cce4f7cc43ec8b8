/*
 * Shows a splash screen, waits three seconds after every resume, then opens the introduction
 * screen on the first run or the main screen afterwards. The first-run flag is kept in private
 * shared preferences opened in onCreate, which runs before onResume starts the coroutine that
 * reads them.
 */
package com.drarorio.cardscanner.view.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarorio.cardscanner.databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var splashBinding: ActivitySplashBinding
    /**
     * Dispatchers.Main keeps startActivity and finish on the UI thread. The scope is not tied to a
     * lifecycle, so onPause cancels its children by hand.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)
    var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.splashBinding = ActivitySplashBinding.inflate(this.layoutInflater)
        this.setContentView(this.splashBinding.root)
        this.prefs = this.getSharedPreferences("com.drarorio.cardscanner", MODE_PRIVATE)
    }

    override fun onResume() {
        super.onResume()
        this.activityScope.launch {
            delay(3000)
            // A missing key reads as true, so a fresh install goes to the introduction. The flag
            // is set to false only after that navigation, so later launches go straight to
            // MainActivity.
            if (this@SplashActivity.prefs!!.getBoolean("firstRun", true)) {
                this@SplashActivity.startActivity(
                    Intent(
                        this@SplashActivity,
                        IntroductionActivity::class.java
                    )
                )
                // Finishing removes the splash from the back stack, so pressing Back from the next
                // screen does not return to it.
                this@SplashActivity.finish()
                this@SplashActivity.prefs!!.edit().putBoolean("firstRun", false).apply()
            } else {
                // Not the first run, go to the main screen
                val mainIntent = Intent(this@SplashActivity, MainActivity::class.java)
                this@SplashActivity.startActivity(mainIntent)
                this@SplashActivity.finish()
            }
        }
    }

    /**
     * Leaving before the delay ends cancels the pending navigation; it starts again on resume.
     */
    override fun onPause() {
        this.activityScope.coroutineContext.cancelChildren()
        super.onPause()
    }
}
