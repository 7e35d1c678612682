/*
 * Gives typed access to the item_mine_entry layout: a LinearLayout root holding two image views, a
 * FrameLayout and three text views. It is used on its own through inflate, and also by
 * FragmentMineBinding, which calls bind on each of its six entry views. Each of those entry views
 * must therefore be a LinearLayout that contains all six of these ids. bind checks the ids in
 * order and returns the binding, or throws naming the first one it did not find.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

public final class ItemMineEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final FrameLayout iconBox;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so every instance comes from bind after all six lookups succeeded.
   */
  private ItemMineEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconArrow, @NonNull FrameLayout iconBox, @NonNull TextView tvSub,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.iconBox = iconBox;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is what bind receives. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_mine_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The search is limited to this row's own root, so the same ids in sibling rows do not clash.
    // The tvTitle of entryAbout and the tvTitle of entryContact resolve separately.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iconBox;
      FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, so an entry view
      // in a larger layout must have a LinearLayout root for this bind to succeed.
      return new ItemMineEntryBinding((LinearLayout) rootView, icon, iconArrow, iconBox, tvSub,
          tvTitle, tvValue);
    }
    // Only the inner id is named, for example "com.welvara.adapp:id/tvValue". Neither the entry
    // nor the layout it was bound from appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
