/*
 * Inflates or wraps the activity_ringtone_detail layout and exposes fourteen of its views as typed
 * fields. They are three ImageView buttons, two TextView buttons, the cover FrameLayout, the
 * rvSimilar RecyclerView and seven TextViews. bind searches for them in field order and builds the
 * instance only when all fourteen are present. Callers may then set text, listeners or an adapter
 * on any field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

/**
 * Holds the activity_ringtone_detail views.
 */
public final class ActivityRingtoneDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final ImageView btnPlay;

  /**
   * btnPreview and btnSet are TextViews, while btnBack, btnFav and btnPlay are ImageViews. Any
   * change to one of these fields must match the view class the layout declares for that id.
   */
  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnSet;

  @NonNull
  public final FrameLayout cover;

  /**
   * The binding only holds this RecyclerView; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final TextView tvInfoArtist;

  @NonNull
  public final TextView tvInfoCategory;

  @NonNull
  public final TextView tvInfoDuration;

  @NonNull
  public final TextView tvInfoHot;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the fourteen views in the same order bind finds them. Swapping two neighbours of the
   * same type, such as tvMeta and tvTag, would still compile, so the argument order matters.
   */
  private ActivityRingtoneDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnFav, @NonNull ImageView btnPlay, @NonNull TextView btnPreview,
      @NonNull TextView btnSet, @NonNull FrameLayout cover, @NonNull RecyclerView rvSimilar,
      @NonNull TextView tvInfoArtist, @NonNull TextView tvInfoCategory,
      @NonNull TextView tvInfoDuration, @NonNull TextView tvInfoHot, @NonNull TextView tvMeta,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFav = btnFav;
    this.btnPlay = btnPlay;
    this.btnPreview = btnPreview;
    this.btnSet = btnSet;
    this.cover = cover;
    this.rvSimilar = rvSimilar;
    this.tvInfoArtist = tvInfoArtist;
    this.tvInfoCategory = tvInfoCategory;
    this.tvInfoDuration = tvInfoDuration;
    this.tvInfoHot = tvInfoHot;
    this.tvMeta = tvMeta;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, and a given parent is used only for layout params.
    // Attaching waits for the explicit addView, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_ringtone_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFav;
      ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSet;
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cover;
      // cover is typed as a FrameLayout, so a layout that makes it another ViewGroup fails with
      // ClassCastException at this assignment, not with the missing-id message.
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rvSimilar;
      RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilar == null) {
        break missingId;
      }

      id = R.id.tvInfoArtist;
      TextView tvInfoArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoArtist == null) {
        break missingId;
      }

      id = R.id.tvInfoCategory;
      TextView tvInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCategory == null) {
        break missingId;
      }

      id = R.id.tvInfoDuration;
      TextView tvInfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDuration == null) {
        break missingId;
      }

      id = R.id.tvInfoHot;
      TextView tvInfoHot = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHot == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityRingtoneDetailBinding((LinearLayout) rootView, btnBack, btnFav, btnPlay,
          btnPreview, btnSet, cover, rvSimilar, tvInfoArtist, tvInfoCategory, tvInfoDuration,
          tvInfoHot, tvMeta, tvTag, tvTitle);
    }
    // For example, if tvInfoHot and tvTitle are both missing, the lookups stop at tvInfoHot. The
    // message then ends in id/tvInfoHot, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
