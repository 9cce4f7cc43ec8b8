/*
 * Binds the five edit fields of the scanned_txt layout to typed fields, so callers need no lookups
 * by id. inflate builds the view tree and passes its root to bind. bind searches below that root
 * for each field in a fixed order. It builds the binding only when all five are found; otherwise
 * it throws a NullPointerException that names the first missing id by its resource name.
 */
package com.drarorio.cardscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorio.cardscanner.R;

/**
 * Holds the editable fields of scanned_txt, included by activity_scan_image.
 */
public final class ScannedTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText docNameEt;

  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final AppCompatEditText fullDetailsEt;

  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final AppCompatEditText phoneEt;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ScannedTxtBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText docNameEt,
      @NonNull AppCompatEditText emailEt, @NonNull AppCompatEditText fullDetailsEt,
      @NonNull AppCompatEditText nameEt, @NonNull AppCompatEditText phoneEt) {
    this.rootView = rootView;
    this.docNameEt = docNameEt;
    this.emailEt = emailEt;
    this.fullDetailsEt = fullDetailsEt;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is only used for layout params. The view is added by
    // hand below, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scanned_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedTxtBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing.
    // That is how the code after the block can name it.
    missingId: {
      id = R.id.doc_name_et;
      AppCompatEditText docNameEt = ViewBindings.findChildViewById(rootView, id);
      if (docNameEt == null) {
        break missingId;
      }

      id = R.id.email_et;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.full_details_et;
      AppCompatEditText fullDetailsEt = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailsEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      AppCompatEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root makes bind throw
      // ClassCastException.
      return new ScannedTxtBinding((LinearLayout) rootView, docNameEt, emailEt, fullDetailsEt,
          nameEt, phoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
