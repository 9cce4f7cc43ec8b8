/*
 * Binds the intro screen layout to typed fields. inflate loads activity_introduction and passes
 * its root to bind, which finds the next and skip text views, the ViewPager2 slider and the
 * indicator LinearLayout under that root. bind either returns a binding that holds all four views
 * plus the root, or throws, so no caller gets a partly filled binding. The private constructor
 * sets each field once.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarorio.cardscanner.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView NextBtn;

  @NonNull
  public final ViewPager2 introSliderViewPager;

  @NonNull
  public final MaterialTextView skipBtn;

  @NonNull
  public final LinearLayout sliderIndicator;

  private ActivityIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView NextBtn, @NonNull ViewPager2 introSliderViewPager,
      @NonNull MaterialTextView skipBtn, @NonNull LinearLayout sliderIndicator) {
    this.rootView = rootView;
    this.NextBtn = NextBtn;
    this.introSliderViewPager = introSliderViewPager;
    this.skipBtn = skipBtn;
    this.sliderIndicator = sliderIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // stays false so the call returns the inflated root rather than the parent, which is what bind
    // needs. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the absent view.
    // Lookups run in field order, so if skip_Btn and slider_indicator are both missing, only
    // skip_Btn is reported.
    int id;
    missingId: {
      id = R.id.Next_Btn;
      MaterialTextView NextBtn = ViewBindings.findChildViewById(rootView, id);
      if (NextBtn == null) {
        break missingId;
      }

      id = R.id.introSliderViewPager;
      ViewPager2 introSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introSliderViewPager == null) {
        break missingId;
      }

      id = R.id.skip_Btn;
      MaterialTextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.slider_indicator;
      LinearLayout sliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sliderIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityIntroductionBinding((ConstraintLayout) rootView, NextBtn,
          introSliderViewPager, skipBtn, sliderIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
