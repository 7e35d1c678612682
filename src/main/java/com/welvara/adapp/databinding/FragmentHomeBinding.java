/*
 * Gives typed access to the views of the fragment_home layout: a NestedScrollView root and
 * seventeen children, including text views, image views, two LinearLayouts, a FrameLayout and a
 * RecyclerView. inflate builds the view tree from R.layout.fragment_home and hands the root to
 * bind. bind finds every child by id and returns a binding that holds them all, or throws a
 * NullPointerException naming the first id it could not find. Callers that already have the
 * inflated root can call bind directly. All fields are final and set once in the private
 * constructor, so one binding always refers to a single view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete NestedScrollView type rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnHeroBrowse;

  @NonNull
  public final TextView btnHeroPreview;

  @NonNull
  public final TextView btnHotAll;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout cardToday;

  @NonNull
  public final LinearLayout categoryGrid;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final FrameLayout todayCover;

  @NonNull
  public final ImageView todayPlayIcon;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvHeroStat;

  @NonNull
  public final TextView tvHeroSub;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvTodayHint;

  @NonNull
  public final TextView tvTodaySub;

  @NonNull
  public final TextView tvTodayTitle;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, and bind
   * passes an argument here only after its lookup returned non-null.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnHeroBrowse,
      @NonNull TextView btnHeroPreview, @NonNull TextView btnHotAll, @NonNull ImageView btnSearch,
      @NonNull LinearLayout cardToday, @NonNull LinearLayout categoryGrid,
      @NonNull RecyclerView rvHot, @NonNull FrameLayout todayCover, @NonNull ImageView todayPlayIcon,
      @NonNull TextView tvBrand, @NonNull TextView tvGreeting, @NonNull TextView tvHeroStat,
      @NonNull TextView tvHeroSub, @NonNull TextView tvHeroTitle, @NonNull TextView tvTodayHint,
      @NonNull TextView tvTodaySub, @NonNull TextView tvTodayTitle) {
    this.rootView = rootView;
    this.btnHeroBrowse = btnHeroBrowse;
    this.btnHeroPreview = btnHeroPreview;
    this.btnHotAll = btnHotAll;
    this.btnSearch = btnSearch;
    this.cardToday = cardToday;
    this.categoryGrid = categoryGrid;
    this.rvHot = rvHot;
    this.todayCover = todayCover;
    this.todayPlayIcon = todayPlayIcon;
    this.tvBrand = tvBrand;
    this.tvGreeting = tvGreeting;
    this.tvHeroStat = tvHeroStat;
    this.tvHeroSub = tvHeroSub;
    this.tvHeroTitle = tvHeroTitle;
    this.tvTodayHint = tvTodayHint;
    this.tvTodaySub = tvTodaySub;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout_ attributes are not turned into layout
    // params and nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Inflating with true would
    // return parent instead of the layout root, and bind would then search and cast the wrong
    // view. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException from
    // addView, so a caller that passes true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a lookup fails the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each step writes id before it searches, so a break leaves the block with that step's id. The
    // checks run in the fixed order written here. With both btnSearch and rvHot absent, the
    // message names btnSearch because btnSearch is checked first.
    missingId: {
      id = R.id.btnHeroBrowse;
      // findChildViewById searches only below rootView, never the root itself, and returns null
      // when the id is absent. It also returns null when rootView is not a ViewGroup, which makes
      // this first check fail. A view with the right id but a different class throws
      // ClassCastException when assigned here.
      TextView btnHeroBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroBrowse == null) {
        break missingId;
      }

      id = R.id.btnHeroPreview;
      TextView btnHeroPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroPreview == null) {
        break missingId;
      }

      id = R.id.btnHotAll;
      TextView btnHotAll = ViewBindings.findChildViewById(rootView, id);
      if (btnHotAll == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cardToday;
      LinearLayout cardToday = ViewBindings.findChildViewById(rootView, id);
      if (cardToday == null) {
        break missingId;
      }

      id = R.id.categoryGrid;
      LinearLayout categoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.rvHot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.todayCover;
      FrameLayout todayCover = ViewBindings.findChildViewById(rootView, id);
      if (todayCover == null) {
        break missingId;
      }

      id = R.id.todayPlayIcon;
      ImageView todayPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayPlayIcon == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvHeroStat;
      TextView tvHeroStat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroStat == null) {
        break missingId;
      }

      id = R.id.tvHeroSub;
      TextView tvHeroSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSub == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayHint;
      TextView tvTodayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayHint == null) {
        break missingId;
      }

      id = R.id.tvTodaySub;
      TextView tvTodaySub = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySub == null) {
        break missingId;
      }

      id = R.id.tvTodayTitle;
      TextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, for example a
      // root from another layout that happens to contain all of these ids.
      return new FragmentHomeBinding((NestedScrollView) rootView, btnHeroBrowse, btnHeroPreview,
          btnHotAll, btnSearch, cardToday, categoryGrid, rvHot, todayCover, todayPlayIcon, tvBrand,
          tvGreeting, tvHeroStat, tvHeroSub, tvHeroTitle, tvTodayHint, tvTodaySub, tvTodayTitle);
    }
    // id still holds the id whose lookup failed. With only rvHot absent, the name is
    // "com.welvara.adapp:id/rvHot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
