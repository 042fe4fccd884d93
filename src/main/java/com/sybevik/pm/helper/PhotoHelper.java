/*
 * Attaches photo URL lists to horizontally scrolling RecyclerViews backed by PhotoAdapter.
 */
package com.sybevik.pm.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class PhotoHelper {

    public static PhotoAdapter setPhotoAdapter(Context context, RecyclerView recyclerView
            , List<String> imgs, String imgpackage) {
        // Rewrites the caller's list in place, so after this call imgs holds full URLs rather than
        // the paths passed in. An unmodifiable list throws UnsupportedOperationException here.
        for (int i = 0; i < imgs.size(); i++) {
            imgs.set(i, PhotoAdapter.getImageUrl(imgpackage, imgs.get(i)));
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(context, imgs, imgpackage);
        recyclerView.setAdapter(photoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        return photoAdapter;
    }


    /**
     * Uses the same attachment and horizontal layout as setPhotoAdapter, for an adapter whose list
     * already holds full URLs.
     */
    public static void setLayoutManager(Context context, RecyclerView recyclerView, PhotoAdapter photoAdapter) {
        recyclerView.setAdapter(photoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
