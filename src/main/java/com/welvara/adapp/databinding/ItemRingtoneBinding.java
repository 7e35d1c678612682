/*
 * Holds typed references to the views of the ring-tone list item layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up six required child views by ID and wraps them with the root, or throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemRingtoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnFav;

    @NonNull
    public final FrameLayout cover;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final TextView tvMeta;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    private ItemRingtoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFav,
            @NonNull FrameLayout cover, @NonNull ImageView iconPlay, @NonNull TextView tvMeta,
            @NonNull TextView tvTag, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFav = btnFav;
        this.cover = cover;
        this.iconPlay = iconPlay;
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
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes cannot become layout params, and the view
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here and done by hand below, so the returned root is the
        // inflated view itself; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.item_ringtone, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRingtoneBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the ID that failed, so the error
        // names the first missing view in the order btnFav, cover, iconPlay, tvMeta, tvTag,
        // tvTitle.
        missingId: {
            id = R.id.btnFav;
            ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
            if (btnFav == null) {
                break missingId;
            }

            id = R.id.cover;
            FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iconPlay;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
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

            // A root view that is not a LinearLayout fails here with a ClassCastException.
            return new ItemRingtoneBinding((LinearLayout) rootView, btnFav, cover, iconPlay, tvMeta,
                    tvTag, tvTitle);
        }
        // Reached only through a break, so id is always the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
