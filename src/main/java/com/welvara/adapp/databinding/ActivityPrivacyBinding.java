/*
 * Inflates or wraps the activity_privacy layout and exposes the back ImageView plus two nested
 * ItemMineEntryBinding objects, one per row. bind finds each row's view by id and hands it to
 * ItemMineEntryBinding.bind. Callers therefore reach a row's inner views through entryAgreement or
 * entryPolicy instead of through separate fields on this class.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

/**
 * Holds the activity_privacy views; the two rows are item_mine_entry includes.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemMineEntryBinding entryAgreement;

  @NonNull
  public final ItemMineEntryBinding entryPolicy;

  @NonNull
  public final ImageView ivBack;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMineEntryBinding entryAgreement, @NonNull ItemMineEntryBinding entryPolicy,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.entryAgreement = entryAgreement;
    this.entryPolicy = entryPolicy;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.entryAgreement;
      View entryAgreement = ViewBindings.findChildViewById(rootView, id);
      if (entryAgreement == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a failure inside the agreement row
      // surfaces before entryPolicy or ivBack are even searched for.
      ItemMineEntryBinding binding_entryAgreement = ItemMineEntryBinding.bind(entryAgreement);

      id = R.id.entryPolicy;
      View entryPolicy = ViewBindings.findChildViewById(rootView, id);
      if (entryPolicy == null) {
        break missingId;
      }
      // The policy row is wrapped the same way, only after its view was found. A missing
      // entryPolicy therefore breaks out before any nested bind runs for it.
      ItemMineEntryBinding binding_entryPolicy = ItemMineEntryBinding.bind(entryPolicy);

      // id is overwritten before each lookup, so when this last lookup fails, the message names
      // ivBack and not an earlier row.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, binding_entryAgreement,
          binding_entryPolicy, ivBack);
    }
    // Only a missing entryAgreement, entryPolicy or ivBack arrives here, and the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
