/*
 * Checks what the app shows on start: the splash screen, then the introduction on a first run and
 * the list on later runs. It also checks the introduction slider's paging and its skip button.
 * launch starts the splash from the manifest's launcher intent and advances the main looper's
 * clock to pin the hand-off to the 2.9 to 3 second window. The first-run choice rests on a
 * firstRun flag in shared preferences, which the first launch must clear. Active slider dots are
 * recognized by the drawable they were made from.
 */
package com.drarorio.cardscanner

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.drarorio.cardscanner.databinding.ActivityIntroductionBinding
import com.drarorio.cardscanner.view.adapter.IntroSliderAdapter
import com.drarorio.cardscanner.view.ui.IntroductionActivity
import com.drarorio.cardscanner.view.ui.MainActivity
import com.drarorio.cardscanner.view.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {

    /** Starts the app from the manifest's launcher, as a user would, and tells where it lands. */
    private fun launch(): String? {
        val app = RuntimeEnvironment.getApplication()
        // Resolved from the manifest, so a different launcher activity fails the assertion below.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Nothing has started at 2900 ms, and 100 ms later the next screen has, so the delay falls
        // between 2900 and 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(splash).nextStartedActivity?.component?.className.also { println("The app landed on $it") }
    }

    @Test
    fun firstRunOpensIntroductionThenLaterRunsOpenTheList() {
        assertEquals(IntroductionActivity::class.java.name, this.launch())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.drarorio.cardscanner", Context.MODE_PRIVATE)
        // The default true means the flag must have been written as false, not merely left
        // missing.
        assertFalse(prefs.getBoolean("firstRun", true))
        // The same test launches again, now with the stored flag, and must land on the list.
        assertEquals(MainActivity::class.java.name, this.launch())
    }

    @Test
    fun leavingDuringTheSplashAndComingBackStillMovesOn() {
        // Built without the launcher intent; only the timing is tested here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Leaves and returns 1 s in; the hand-off must still happen by the 4 s mark.
        splash.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(IntroductionActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
    }

    private fun activeDots(binding: ActivityIntroductionBinding) = (0 until binding.sliderIndicator.childCount).filter {
        // A dot counts as active when its drawable came from intro_active; exactly one is
        // expected.
        shadowOf((binding.sliderIndicator[it] as ImageView).drawable).createdFromResId == R.drawable.intro_active
    }

    @Test
    fun nextWalksTheFourSlidesThenOpensTheList() {
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        val binding = ActivityIntroductionBinding.bind(intro.findViewById<ViewGroup>(android.R.id.content)!![0])
        assertEquals(4, binding.introSliderViewPager.adapter!!.itemCount)
        assertEquals(4, binding.sliderIndicator.childCount)
        assertEquals(listOf(0), this.activeDots(binding))
        // The ViewPager2's first child is its inner RecyclerView, which holds the page view
        // holders.
        val page = (binding.introSliderViewPager[0] as RecyclerView).findViewHolderForAdapterPosition(0)
            as IntroSliderAdapter.IntroSliderViewHolder
        assertEquals("No need to login", page.introSliderBinding.introText2Tv.text.toString())
        assertEquals(R.drawable.slider_one, shadowOf(page.introSliderBinding.introImg1Iv.drawable).createdFromResId)
        // Each Next click advances one slide and moves the single active dot with it; nothing
        // starts before the last slide.
        for (slide in 1..3) {
            binding.NextBtn.performClick()
            assertEquals(slide, binding.introSliderViewPager.currentItem)
            assertEquals(listOf(slide), this.activeDots(binding))
        }
        assertNull(shadowOf(intro).nextStartedActivity)
        // Next on the last of the four slides opens the list.
        binding.NextBtn.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipOpensTheListAtOnce() {
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        // Skip opens the list from the first slide and also closes the introduction.
        intro.findViewById<View>(R.id.skip_Btn)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }
}
