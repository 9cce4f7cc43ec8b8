/*
 * Binds the scan result screen. inflate loads activity_scan_image and passes its root to bind,
 * which looks up the scroll view, the save button, the scanned image view and two included
 * sections. Those two sections are a toolbar and a scanned-text block, each wrapped in its own
 * nested binding. bind returns all of them with the root, or throws naming the first ID that could
 * not be found.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorio.cardscanner.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityScanImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView dataNsv;

  @NonNull
  public final MaterialButton saveIb;

  @NonNull
  public final ToolbarBinding scanImgTbr;

  @NonNull
  public final AppCompatImageView scannedImgIv;

  @NonNull
  public final ScannedTxtBinding textIn;

  private ActivityScanImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView dataNsv, @NonNull MaterialButton saveIb,
      @NonNull ToolbarBinding scanImgTbr, @NonNull AppCompatImageView scannedImgIv,
      @NonNull ScannedTxtBinding textIn) {
    this.rootView = rootView;
    this.dataNsv = dataNsv;
    this.saveIb = saveIb;
    this.scanImgTbr = scanImgTbr;
    this.scannedImgIv = scannedImgIv;
    this.textIn = textIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; when attachToParent is true,
    // the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_scan_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanImageBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so the code after the labelled block can report
    // exactly which view was absent. The order of the checks below decides which ID gets named
    // when several are missing.
    int id;
    missingId: {
      id = R.id.data_nsv;
      ScrollView dataNsv = ViewBindings.findChildViewById(rootView, id);
      if (dataNsv == null) {
        break missingId;
      }

      id = R.id.save_ib;
      MaterialButton saveIb = ViewBindings.findChildViewById(rootView, id);
      if (saveIb == null) {
        break missingId;
      }

      id = R.id.scan_img_tbr;
      View scanImgTbr = ViewBindings.findChildViewById(rootView, id);
      if (scanImgTbr == null) {
        break missingId;
      }
      // The nested toolbar binding is created as soon as its view is found, so any failure inside
      // it surfaces before save order checks reach scanned_img_iv.
      ToolbarBinding binding_scanImgTbr = ToolbarBinding.bind(scanImgTbr);

      id = R.id.scanned_img_iv;
      AppCompatImageView scannedImgIv = ViewBindings.findChildViewById(rootView, id);
      if (scannedImgIv == null) {
        break missingId;
      }

      id = R.id.text_in;
      View textIn = ViewBindings.findChildViewById(rootView, id);
      if (textIn == null) {
        break missingId;
      }
      // text_in is looked up as a plain View and then wrapped by ScannedTxtBinding.bind, so the
      // included block's own child views are resolved there, not in this method.
      ScannedTxtBinding binding_textIn = ScannedTxtBinding.bind(textIn);

      // Reaching this line means every lookup succeeded; the cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityScanImageBinding((ConstraintLayout) rootView, dataNsv, saveIb,
          binding_scanImgTbr, scannedImgIv, binding_textIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
