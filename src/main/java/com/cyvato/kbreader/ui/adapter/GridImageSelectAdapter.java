/*
 * Shows picked media in a grid, followed by an add cell while fewer than maxCount items are picked
 * (nine by default). Picked cells load the media's available path and show a delete badge. The add
 * cell shows a fixed add icon with the badge hidden. Click handlers are attached when a cell is
 * created, and only if itemClickListener is already set, so the listener must be assigned before
 * the grid lays out its cells.
 */
package com.cyvato.kbreader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ItemGridImageBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listener.DialogClickListener;
import app.ui.listener.ViewClickListener;

import app.image.ImageLoadKt;

public final class GridImageSelectAdapter extends RecyclerView.Adapter {
    public final ArrayList<LocalMedia> displayImages;
    public OnImageActionListener itemClickListener;
    public final int maxCount;
    public final ArrayList<LocalMedia> selectedImages;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemGridImageBinding binding;

        public ImageViewHolder(ItemGridImageBinding itemGridImageBinding) {
            super(itemGridImageBinding.rootLayout);
            this.binding = itemGridImageBinding;
        }
    }

    public interface OnImageActionListener {
        void onAddClick();

        void onImageClick(LocalMedia localMedia, int position);
    }

    public GridImageSelectAdapter() {
        this(9);
    }

    public GridImageSelectAdapter(int maxCount) {
        this.maxCount = maxCount;
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        this.selectedImages = arrayList;
        // Both fields refer to one list, so a change made through either is seen through both.
        this.displayImages = arrayList;
    }

    /**
     * With maxCount 9, three picked items give four cells, the last being the add cell, and nine
     * picked give nine cells with no add cell.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // one extra cell for the add button until the limit is reached
        return this.selectedImages.size() < this.maxCount ? this.selectedImages.size() + 1 : this.selectedImages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        ItemGridImageBinding itemGridImageBinding = imageViewHolder.binding;
        // Positions inside the list are picked media, and the single position after them is the
        // add cell.
        if (position < this.selectedImages.size()) {
            itemGridImageBinding.badgeImage.setVisibility(View.VISIBLE);
            ShapeableImageView shapeableImageView = itemGridImageBinding.coverImage;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "sivGridImage");
            ImageLoadKt.loadImageToView(shapeableImageView, this.selectedImages.get(position).getAvailablePath());
            return;
        }
        // The badge and the image are reset on each bind, since a recycled picked cell can become
        // the add cell.
        itemGridImageBinding.badgeImage.setVisibility(View.GONE);
        itemGridImageBinding.coverImage.setImageResource(R.drawable.ic_add_image);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        // missingId is updated before each lookup, so the exception names the first view the
        // layout lacks.
        int missingId = R.id.ivDelete;
        ImageView deleteView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDelete);
        if (deleteView != null) {
            missingId = R.id.sivGridImage;
            ShapeableImageView gridImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.sivGridImage);
            if (gridImageView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                ItemGridImageBinding inflate = new ItemGridImageBinding(rootLayout, deleteView, gridImageView);
                ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
                // Handlers are wired once per holder here, not on each bind.
                OnImageActionListener onImageActionListener = this.itemClickListener;
                if (onImageActionListener != null) {
                    ItemGridImageBinding itemGridImageBinding = imageViewHolder.binding;
                    itemGridImageBinding.badgeImage.setOnClickListener(new DialogClickListener(0, imageViewHolder, this));
                    itemGridImageBinding.coverImage.setOnClickListener(new ViewClickListener(imageViewHolder, this, 0, onImageActionListener));
                }
                return imageViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
