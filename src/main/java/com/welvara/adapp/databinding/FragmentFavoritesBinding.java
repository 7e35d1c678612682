/*
 * Inflates or wraps the fragment_favorites layout and exposes its browse TextView, the emptyView
 * LinearLayout, the rvList RecyclerView and the tvCount TextView. With the three-argument inflate,
 * a fragment can pass its container and false, so the root takes the container's layout params
 * without being added. bind then checks all four children and fails on the first one missing.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

/**
 * Holds the fragment_favorites views.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBrowse;

  /**
   * emptyView and rvList are separate views, and which one shows is left to the code that holds
   * this binding.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCount;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBrowse,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView rvList, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.emptyView = emptyView;
    this.rvList = rvList;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root and not the parent, because attachToRoot is false here.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBrowse;
      TextView btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // emptyView is a LinearLayout, the same class as the root. findChildViewById searches only
      // below the root, so the root itself can never satisfy this lookup.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, btnBrowse, emptyView, rvList,
          tvCount);
    }
    // For example, a layout lacking rvList but holding btnBrowse and emptyView passes two checks
    // and then throws with a name ending in id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
