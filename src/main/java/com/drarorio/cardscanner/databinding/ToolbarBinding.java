/*
 * Binds the toolbar layout's three image buttons and its title text to typed fields. bind looks
 * them up below the root in a fixed order: action, export, navigation, then title. It stops at the
 * first one absent and reports its resource name in a NullPointerException. Only when all four
 * exist does it wrap the root, cast to ConstraintLayout. ScanImageActivity reaches these views
 * through scanImgTbr to set the title and hide two buttons.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorio.cardscanner.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the toolbar layout, included by activity_main and activity_scan_image.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton actionBtn;

  @NonNull
  public final AppCompatImageButton icExportBtn;

  @NonNull
  public final AppCompatImageButton navigationBtn;

  @NonNull
  public final MaterialTextView tbrNameTv;

  /**
   * Reached only from bind once all four views were found, so every public field is non-null.
   */
  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton actionBtn, @NonNull AppCompatImageButton icExportBtn,
      @NonNull AppCompatImageButton navigationBtn, @NonNull MaterialTextView tbrNameTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.icExportBtn = icExportBtn;
    this.navigationBtn = navigationBtn;
    this.tbrNameTv = tbrNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does. A true attachToParent with a null parent fails
    // on that call.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the absent view, which the message after the
    // block reports.
    missingId: {
      id = R.id.action_btn;
      AppCompatImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.ic_export_btn;
      AppCompatImageButton icExportBtn = ViewBindings.findChildViewById(rootView, id);
      if (icExportBtn == null) {
        break missingId;
      }

      id = R.id.navigation_btn;
      AppCompatImageButton navigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigationBtn == null) {
        break missingId;
      }

      id = R.id.tbr_name_tv;
      MaterialTextView tbrNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tbrNameTv == null) {
        break missingId;
      }

      // Returned only when all four lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, actionBtn, icExportBtn, navigationBtn,
          tbrNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
