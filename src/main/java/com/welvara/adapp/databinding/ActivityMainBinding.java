/*
 * Inflates or wraps the activity_main layout under a FrameLayout root and keeps typed references
 * to the bottomNav container and the LinearLayouts navFav, navHome, navMine and navRingtone. bind
 * checks the five ids in that order before building the instance, so callers can attach listeners
 * to each of them without null checks.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

/**
 * Holds the activity_main views: the floating bottom bar, which sits in the root FrameLayout, and its four tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a field separate from the tabs. The lookups do not need the tabs to sit directly under
   * the root, because each id is searched through the whole tree below it.
   */
  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final LinearLayout navFav;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navMine;

  @NonNull
  public final LinearLayout navRingtone;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomNav,
      @NonNull LinearLayout navFav, @NonNull LinearLayout navHome, @NonNull LinearLayout navMine,
      @NonNull LinearLayout navRingtone) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.navFav = navFav;
    this.navHome = navHome;
    this.navMine = navMine;
    this.navRingtone = navRingtone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs after inflation has finished with attachToRoot false. It requires a non-null parent
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navFav;
      LinearLayout navFav = ViewBindings.findChildViewById(rootView, id);
      if (navFav == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navMine;
      LinearLayout navMine = ViewBindings.findChildViewById(rootView, id);
      if (navMine == null) {
        break missingId;
      }

      id = R.id.navRingtone;
      LinearLayout navRingtone = ViewBindings.findChildViewById(rootView, id);
      if (navRingtone == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, bottomNav, navFav, navHome, navMine,
          navRingtone);
    }
    // This line is reached only through a break, so id still holds the first id that was not
    // found. For example, if navMine is missing, the message carries a name ending in id/navMine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
