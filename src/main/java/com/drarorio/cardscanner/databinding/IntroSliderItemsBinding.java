/*
 * Binds one intro slide layout. inflate loads intro_slider_items and bind finds a heading, an
 * image and two body text views under the root. It returns them together, or throws naming the
 * first ID it cannot find. Because inflate accepts a parent and an attach flag, the same binding
 * can be built for a slide placed inside a container.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorio.cardscanner.R;
import com.google.android.material.textview.MaterialTextView;

public final class IntroSliderItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView introHeadMtv;

  @NonNull
  public final AppCompatImageView introImg1Iv;

  @NonNull
  public final MaterialTextView introText1Tv;

  @NonNull
  public final MaterialTextView introText2Tv;

  private IntroSliderItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView introHeadMtv, @NonNull AppCompatImageView introImg1Iv,
      @NonNull MaterialTextView introText1Tv, @NonNull MaterialTextView introText2Tv) {
    this.rootView = rootView;
    this.introHeadMtv = introHeadMtv;
    this.introImg1Iv = introImg1Iv;
    this.introText1Tv = introText1Tv;
    this.introText2Tv = introText2Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSliderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSliderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attach is kept false so bind receives the
    // inflated root, and the root is added to parent by hand when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.intro_slider_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSliderItemsBinding bind(@NonNull View rootView) {
    // The labelled block is exited on the first null lookup, leaving id set to that view's ID. For
    // example, if intro_img_1_iv is missing, intro_text1_tv and intro_text2_tv are never searched
    // for.
    int id;
    missingId: {
      id = R.id.intro_head_mtv;
      MaterialTextView introHeadMtv = ViewBindings.findChildViewById(rootView, id);
      if (introHeadMtv == null) {
        break missingId;
      }

      id = R.id.intro_img_1_iv;
      // The generic result is cast at this assignment, so a view of another class under this ID
      // throws ClassCastException rather than returning null.
      AppCompatImageView introImg1Iv = ViewBindings.findChildViewById(rootView, id);
      if (introImg1Iv == null) {
        break missingId;
      }

      id = R.id.intro_text1_tv;
      MaterialTextView introText1Tv = ViewBindings.findChildViewById(rootView, id);
      if (introText1Tv == null) {
        break missingId;
      }

      id = R.id.intro_text2_tv;
      MaterialTextView introText2Tv = ViewBindings.findChildViewById(rootView, id);
      if (introText2Tv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new IntroSliderItemsBinding((ConstraintLayout) rootView, introHeadMtv, introImg1Iv,
          introText1Tv, introText2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
