/*
 * Opens the ImagePagerActivity picture viewer over a list of image paths or URLs, with two
 * presets. One starts at a chosen position and shows a page counter without download. The other
 * starts at the first image, hides the counter, enables download to the Sybevik_Down path and
 * passes itemView along.
 */
package com.sybevik.pm.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.sybevik.pm.R;

import java.util.ArrayList;
import java.util.List;

public class PictureHelper {
    /**
     * imgs must be an ArrayList, because it is cast before being handed to the builder.
     */
    public static void show(Context context, List<String> imgs, int position){
        ImagePagerActivity.startActivity(context,new PictureConfig.Builder()
                .setListData((ArrayList<String>) imgs)
                .setPosition(position)
                .setDownloadPath("Sybevik_Down")
                .setIsShowNumber(true)
                .needDownload(false) //是否保存
                .setPlacrHolder(R.drawable.sample_footer_loading_progress)
                .build());
    }
    public static void show(Activity context, List<String> imgs, View itemView){
        ImagePagerActivity.startActivity(context,new PictureConfig.Builder()
                .setListData((ArrayList<String>) imgs)
                .setPosition(0)
                .setDownloadPath("Sybevik_Down")
                .setIsShowNumber(false)
                .needDownload(true) //是否保存
                .setPlacrHolder(R.drawable.sample_footer_loading_progress)
                .build(),itemView);
    }
}
