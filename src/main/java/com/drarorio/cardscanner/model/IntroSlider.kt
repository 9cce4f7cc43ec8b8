/*
 * Immutable value describing one intro slide: id, main text, subtext and an Int image.
 */
package com.drarorio.cardscanner.model

data class IntroSlider(val id:Int, val text:String, val textSub:String, val img:Int)
