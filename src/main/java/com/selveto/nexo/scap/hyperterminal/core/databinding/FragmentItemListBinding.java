/*
 * Wraps the fragment_item_list view tree in an object whose public fields are its required child
 * views, so callers get typed references instead of repeated lookups. inflate builds the tree and
 * hands its root to bind, and bind also accepts a tree that already exists. bind resolves every
 * child before the constructor runs, so a returned binding never holds a null field.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.hyperterminal.core.settingv2.AspectRatioVideoView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentItemListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores this same LinearLayout in itemListRoot as well.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemListRoot;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView previewImageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final AspectRatioVideoView videoView;

    private FragmentItemListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemListRoot,
            @NonNull ImageView ivPlay, @NonNull ImageView previewImageView, @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout videoContainer, @NonNull AspectRatioVideoView videoView) {
        this.rootView = rootView;
        this.itemListRoot = itemListRoot;
        this.ivPlay = ivPlay;
        this.previewImageView = previewImageView;
        this.recyclerView = recyclerView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from any container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps parent as a source of layout params only. Attaching is done by
        // the addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItemListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it naming the view that was not
        // found. Views are checked in a fixed order and only the first absent one is reported.
        missingId: {
            // The root is itself the itemListRoot view, so it is cast rather than searched for. A
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout itemListRoot = (LinearLayout) rootView;

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.preview_image_view;
            ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
            if (previewImageView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_view;
            AspectRatioVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new FragmentItemListBinding((LinearLayout) rootView, itemListRoot, ivPlay, previewImageView,
                    recyclerView, videoContainer, videoView);
        }
        // Example: with iv_play present and preview_image_view absent, id still holds
        // R.id.preview_image_view. getResourceName expands it to the package:id/preview_image_view
        // form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
