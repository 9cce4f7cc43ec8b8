/*
 * Binds the main screen layout. inflate loads activity_main and hands the root to bind, which
 * finds a toolbar, the scan button and the RecyclerView. It returns them together with the root,
 * or throws a NullPointerException naming the first missing ID. The toolbar is held as a nested
 * ToolbarBinding rather than as a raw view.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorio.cardscanner.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding mainTbr;

  @NonNull
  public final AppCompatImageButton scanNewImgIb;

  @NonNull
  public final RecyclerView textRv;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding mainTbr,
      @NonNull AppCompatImageButton scanNewImgIb, @NonNull RecyclerView textRv) {
    this.rootView = rootView;
    this.mainTbr = mainTbr;
    this.scanNewImgIb = scanNewImgIb;
    this.textRv = textRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself. Adding it
    // to the parent by hand keeps the parent's layout params, and a non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_tbr;
      View mainTbr = ViewBindings.findChildViewById(rootView, id);
      if (mainTbr == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the next lookup runs. An exception
      // from this call therefore propagates before scan_new_img_ib is checked, and id still names
      // main_tbr.
      ToolbarBinding binding_mainTbr = ToolbarBinding.bind(mainTbr);

      id = R.id.scan_new_img_ib;
      AppCompatImageButton scanNewImgIb = ViewBindings.findChildViewById(rootView, id);
      if (scanNewImgIb == null) {
        break missingId;
      }

      id = R.id.text_rv;
      RecyclerView textRv = ViewBindings.findChildViewById(rootView, id);
      if (textRv == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_mainTbr, scanNewImgIb,
          textRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
