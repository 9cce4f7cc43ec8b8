/*
 * Runs a four-page introduction. A ViewPager2 shows the slides through IntroSliderAdapter, and a
 * row of dot ImageViews tracks the current page. Skip, or Next on the last slide, opens
 * MainActivity and finishes this activity. setSlideIndicator must run before
 * currentSlideIndicator, because the latter only recolours children the former added. After that,
 * the page callback keeps the dots in step with swipes and Next taps.
 */
package com.drarorio.cardscanner.view.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.drarorio.cardscanner.R
import com.drarorio.cardscanner.databinding.ActivityIntroductionBinding
import com.drarorio.cardscanner.model.IntroSlider
import com.drarorio.cardscanner.view.adapter.IntroSliderAdapter

class IntroductionActivity : AppCompatActivity() {

    /**
     * The first field of every IntroSlider here is 0. The list size sets both the page count and
     * the number of dots.
     */
    private var introSliderAdapter : IntroSliderAdapter = IntroSliderAdapter(
        listOf(
            IntroSlider(0,"Scan the Card and Extract necessary information in handy manner", "No need to login", R.drawable.slider_one),
            IntroSlider(0,"Scan the Card and Extract necessary information in handy manner", "Snap a photo of a business card using your Android camera or import image from Gallery", R.drawable.slider_two),
            IntroSlider(0,"Let Card Scanner extract all necessary information", "You just have to scan business cards and store with just one tap and digitize your business cards and can also edit the inputs.", R.drawable.slider_three),
            IntroSlider(0,"Download and share the all card details in one go", "The data is saved in CSV format and shared via Gmail and can be viewed in excel", R.drawable.slider_four)
        )
    )
    private lateinit var introBinding : ActivityIntroductionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        introBinding = ActivityIntroductionBinding.inflate(layoutInflater)
        setContentView(introBinding.root)

        introBinding.introSliderViewPager.adapter = introSliderAdapter
        setSlideIndicator()
        // Marks the first dot right away so the row is not all inactive before any page-change
        // callback arrives.
        currentSlideIndicator(0)
        introBinding.introSliderViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentSlideIndicator(position)
            }
        })
        introBinding.skipBtn.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        introBinding.NextBtn.setOnClickListener {
            // With four slides, Next on index 2 moves to 3. On index 3, 3+1 equals itemCount 4, so
            // MainActivity starts instead.
            if(introBinding.introSliderViewPager.currentItem+1<introSliderAdapter.itemCount) {
                introBinding.introSliderViewPager.currentItem = introBinding.introSliderViewPager.currentItem+1
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }


        }
    }

    private fun setSlideIndicator() {

        val indicators = arrayOfNulls<ImageView>(introSliderAdapter.itemCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // setMargins takes pixels, and this single params object is shared by every dot.
        layoutParams.setMargins(10, 0, 10, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.intro_inactive
                )
            )
            indicators[i]?.layoutParams = layoutParams
            // Dots are appended in slide order, so child i matches page i.
            introBinding.sliderIndicator.addView(indicators[i])
        }
    }

    private fun currentSlideIndicator(index: Int){
        val childCount = introBinding.sliderIndicator.childCount
        if (childCount>0){
            for(i in 0 until childCount){
                // The cast expects every child of sliderIndicator to be an ImageView, like the
                // ones setSlideIndicator adds.
                val imgView = introBinding.sliderIndicator[i] as ImageView
                if(i==index){
                    imgView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.intro_active))
                } else {
                    imgView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.intro_inactive))
                }
            }
        }
    }
}
