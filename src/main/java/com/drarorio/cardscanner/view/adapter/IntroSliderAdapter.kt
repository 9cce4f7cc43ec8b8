/*
 * Feeds a fixed list of IntroSlider entries to a RecyclerView-backed pager. onCreateViewHolder
 * inflates one item layout per holder, and onBindViewHolder copies the entry at that position into
 * the item's two text views and its image view.
 */
package com.drarorio.cardscanner.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarorio.cardscanner.databinding.IntroSliderItemsBinding
import com.drarorio.cardscanner.model.IntroSlider

class IntroSliderAdapter(private val introSliderList: List<IntroSlider>) :
    RecyclerView.Adapter<IntroSliderAdapter.IntroSliderViewHolder>() {
    /**
     * Keeps the inflated binding so onBindViewHolder can reach the item's views directly.
     */
    class IntroSliderViewHolder(private val item: IntroSliderItemsBinding) :
        RecyclerView.ViewHolder(item.root) {
            var introSliderBinding : IntroSliderItemsBinding
        init {
            introSliderBinding = item
        }
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroSliderViewHolder {
        return IntroSliderViewHolder(
            IntroSliderItemsBinding.inflate(
               LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }

    override fun onBindViewHolder(holder: IntroSliderViewHolder, position: Int) {
        holder.introSliderBinding.introText1Tv.text = introSliderList[position].text
        holder.introSliderBinding.introText2Tv.text = introSliderList[position].textSub
        // img is used as a drawable resource id, which matches the R.drawable values that
        // IntroductionActivity passes.
        holder.introSliderBinding.introImg1Iv.setImageResource(introSliderList[position].img)
    }

    override fun getItemCount(): Int {
        return introSliderList.size
    }
}
