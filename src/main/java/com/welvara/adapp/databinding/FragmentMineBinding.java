/*
 * Gives typed access to the fragment_mine layout: a NestedScrollView root, six entry rows each
 * wrapped in its own ItemMineEntryBinding, and four text views. inflate builds the tree and passes
 * the root to bind. bind finds each entry row by id and binds that row's own children through
 * ItemMineEntryBinding.bind before it moves on to the next row. It then finds the text views. If
 * any child is not found, the call ends with a NullPointerException, so a binding that is returned
 * holds all ten references.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each entry field is a nested binding rather than a view. The row view itself is reached
   * through that binding's getRoot, for example entryAbout.getRoot().
   */
  @NonNull
  public final ItemMineEntryBinding entryAbout;

  @NonNull
  public final ItemMineEntryBinding entryContact;

  @NonNull
  public final ItemMineEntryBinding entryFavorites;

  @NonNull
  public final ItemMineEntryBinding entryFeedback;

  @NonNull
  public final ItemMineEntryBinding entryPrivacy;

  @NonNull
  public final ItemMineEntryBinding entryRingtone;

  @NonNull
  public final TextView tvStatFav;

  @NonNull
  public final TextView tvStatLibrary;

  @NonNull
  public final TextView tvStatRingtone;

  @NonNull
  public final TextView tvVersion;

  /**
   * Receives nested bindings that bind has already built, so each row's inner children were found
   * before this instance exists.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemMineEntryBinding entryAbout, @NonNull ItemMineEntryBinding entryContact,
      @NonNull ItemMineEntryBinding entryFavorites, @NonNull ItemMineEntryBinding entryFeedback,
      @NonNull ItemMineEntryBinding entryPrivacy, @NonNull ItemMineEntryBinding entryRingtone,
      @NonNull TextView tvStatFav, @NonNull TextView tvStatLibrary,
      @NonNull TextView tvStatRingtone, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.entryAbout = entryAbout;
    this.entryContact = entryContact;
    this.entryFavorites = entryFavorites;
    this.entryFeedback = entryFeedback;
    this.entryPrivacy = entryPrivacy;
    this.entryRingtone = entryRingtone;
    this.tvStatFav = tvStatFav;
    this.tvStatLibrary = tvStatLibrary;
    this.tvStatRingtone = tvStatRingtone;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent. bind
    // needs the layout root both to search and to cast.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The six rows are checked and bound in turn before any text view. A row that lacks one of its
    // inner views therefore stops the call before tvStatFav and the later ids are checked.
    missingId: {
      id = R.id.entryAbout;
      View entryAbout = ViewBindings.findChildViewById(rootView, id);
      if (entryAbout == null) {
        break missingId;
      }
      // If this row lacks one of its own children, ItemMineEntryBinding.bind throws here with that
      // inner id, and the exception comes from the nested bind instead of from the throw at the
      // end of this method.
      ItemMineEntryBinding binding_entryAbout = ItemMineEntryBinding.bind(entryAbout);

      id = R.id.entryContact;
      View entryContact = ViewBindings.findChildViewById(rootView, id);
      if (entryContact == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryContact = ItemMineEntryBinding.bind(entryContact);

      id = R.id.entryFavorites;
      View entryFavorites = ViewBindings.findChildViewById(rootView, id);
      if (entryFavorites == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryFavorites = ItemMineEntryBinding.bind(entryFavorites);

      id = R.id.entryFeedback;
      View entryFeedback = ViewBindings.findChildViewById(rootView, id);
      if (entryFeedback == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryFeedback = ItemMineEntryBinding.bind(entryFeedback);

      id = R.id.entryPrivacy;
      View entryPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (entryPrivacy == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryPrivacy = ItemMineEntryBinding.bind(entryPrivacy);

      id = R.id.entryRingtone;
      View entryRingtone = ViewBindings.findChildViewById(rootView, id);
      if (entryRingtone == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryRingtone = ItemMineEntryBinding.bind(entryRingtone);

      id = R.id.tvStatFav;
      TextView tvStatFav = ViewBindings.findChildViewById(rootView, id);
      if (tvStatFav == null) {
        break missingId;
      }

      id = R.id.tvStatLibrary;
      TextView tvStatLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLibrary == null) {
        break missingId;
      }

      id = R.id.tvStatRingtone;
      TextView tvStatRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRingtone == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, binding_entryAbout,
          binding_entryContact, binding_entryFavorites, binding_entryFeedback, binding_entryPrivacy,
          binding_entryRingtone, tvStatFav, tvStatLibrary, tvStatRingtone, tvVersion);
    }
    // id here always names one of the ten outer lookups, an entry row or a text view, because a
    // failure inside a row is thrown from the nested bind and never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
