/*
 * Gives typed access to the fragment_ringtone layout, whose root is a ConstraintLayout. The
 * children are an EditText with a clear button inside a searchBox layout, a HorizontalScrollView
 * holding a chip row, a RecyclerView, an emptyView layout and three text views. inflate creates
 * the tree from R.layout.fragment_ringtone and calls bind. bind resolves ten child ids and returns
 * a binding only if every one is found. Otherwise it throws, naming the first absent id in its
 * checking order.
 */
package com.welvara.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvara.adapp.R;

public final class FragmentRingtoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final LinearLayout chipRow;

  /**
   * chipScroll and chipRow are each found by their own id. bind does not check that chipRow sits
   * inside chipScroll.
   */
  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private FragmentRingtoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClear,
      @NonNull LinearLayout chipRow, @NonNull HorizontalScrollView chipScroll,
      @NonNull LinearLayout emptyView, @NonNull EditText etSearch, @NonNull RecyclerView rvList,
      @NonNull LinearLayout searchBox, @NonNull TextView tvCount, @NonNull TextView tvSub,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.chipRow = chipRow;
    this.chipScroll = chipScroll;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.rvList = rvList;
    this.searchBox = searchBox;
    this.tvCount = tvCount;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind. The addView below
    // does the attaching only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingtoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The ids are checked in the order written here. With both etSearch and tvCount absent, the
    // message names etSearch.
    missingId: {
      id = R.id.btnClear;
      // Each lookup covers the whole subtree under every direct child of the root, so a view
      // nested inside searchBox is still found. If two views share an id, the one under the
      // earliest direct child wins.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.chipRow;
      LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }

      id = R.id.chipScroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentRingtoneBinding((ConstraintLayout) rootView, btnClear, chipRow, chipScroll,
          emptyView, etSearch, rvList, searchBox, tvCount, tvSub, tvTitle);
    }
    // id holds the first id that was not found. The message gives its full resource name, for
    // example "com.welvara.adapp:id/tvCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
