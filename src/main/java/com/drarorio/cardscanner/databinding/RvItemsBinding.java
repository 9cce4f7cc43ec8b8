/*
 * Binds one list row layout. inflate loads rv_items and hands the root to bind, which looks up
 * nine views in field order: date, email, image, month separator, month, name, the two p-prefixed
 * text views and an inner ConstraintLayout. bind returns a binding holding all nine plus the root,
 * or throws a NullPointerException naming the first ID it could not find. Each field is final and
 * set once in the private constructor, so a binding keeps pointing at the same row views for its
 * lifetime.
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

public final class RvItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateTv;

  @NonNull
  public final MaterialTextView emailTv;

  @NonNull
  public final AppCompatImageView imgCv;

  @NonNull
  public final View monthSepVw;

  @NonNull
  public final MaterialTextView monthTv;

  @NonNull
  public final MaterialTextView nameTv;

  @NonNull
  public final MaterialTextView pNameTv;

  @NonNull
  public final MaterialTextView pNumTv;

  @NonNull
  public final ConstraintLayout rvItemCl;

  private RvItemsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView dateTv,
      @NonNull MaterialTextView emailTv, @NonNull AppCompatImageView imgCv,
      @NonNull View monthSepVw, @NonNull MaterialTextView monthTv, @NonNull MaterialTextView nameTv,
      @NonNull MaterialTextView pNameTv, @NonNull MaterialTextView pNumTv,
      @NonNull ConstraintLayout rvItemCl) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.emailTv = emailTv;
    this.imgCv = imgCv;
    this.monthSepVw = monthSepVw;
    this.monthTv = monthTv;
    this.nameTv = nameTv;
    this.pNameTv = pNameTv;
    this.pNumTv = pNumTv;
    this.rvItemCl = rvItemCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching stays false so the call returns the row root itself rather than the parent. When
    // attachToParent is true, the root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a lookup breaks out it still holds the missing
    // view's ID. With nine checks in sequence, only the earliest absent one in that order is ever
    // reported.
    int id;
    missingId: {
      id = R.id.date_tv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      MaterialTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.img_cv;
      AppCompatImageView imgCv = ViewBindings.findChildViewById(rootView, id);
      if (imgCv == null) {
        break missingId;
      }

      id = R.id.month_sep_vw;
      // Typed as plain View, this lookup matches whatever view class carries month_sep_vw; only a
      // missing ID can make it fail.
      View monthSepVw = ViewBindings.findChildViewById(rootView, id);
      if (monthSepVw == null) {
        break missingId;
      }

      id = R.id.month_tv;
      MaterialTextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      MaterialTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.p_name_tv;
      MaterialTextView pNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pNameTv == null) {
        break missingId;
      }

      id = R.id.p_num_tv;
      MaterialTextView pNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pNumTv == null) {
        break missingId;
      }

      id = R.id.rv_item_cl;
      // rvItemCl is found by ID under the root, separately from the root itself, and it must be a
      // ConstraintLayout or the assignment throws ClassCastException.
      ConstraintLayout rvItemCl = ViewBindings.findChildViewById(rootView, id);
      if (rvItemCl == null) {
        break missingId;
      }

      // The root passed to the constructor is cast to ConstraintLayout, so a root of another type
      // throws ClassCastException even when all nine lookups succeed.
      return new RvItemsBinding((ConstraintLayout) rootView, dateTv, emailTv, imgCv, monthSepVw,
          monthTv, nameTv, pNameTv, pNumTv, rvItemCl);
    }
    // getResourceName turns the numeric ID into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
