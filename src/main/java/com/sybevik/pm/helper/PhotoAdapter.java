/*
 * Shows image URLs in a RecyclerView as center-cropped Glide cells and opens PictureHelper's
 * viewer on the tapped cell's list. getImageUrl builds the full URLs that PhotoHelper writes into
 * the list before it is bound.
 */
package com.sybevik.pm.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sybevik.pm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String imgpackage;
    private Context context;


    public PhotoAdapter(final Context context, @Nullable final List<String> data, final String imgpackage) {
        super(R.layout.cell_photo, data);
        this.imgpackage = imgpackage;
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole data list, so the viewer pages through full URLs. PictureHelper
                // casts it to ArrayList, so any other List type throws ClassCastException here.
                PictureHelper.show(context, data, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.photo);
        // String.replace changes every occurrence, e.g. ".../pkg/a.jpg" with imgpackage "pkg"
        // loads ".../pkg/100x100/a.jpg". A URL without imgpackage is loaded unchanged.
        String url = item.replace(imgpackage, imgpackage + "/100x100");
        Glide.with(context).load(url).apply(new RequestOptions().
                centerCrop().
                error(R.mipmap.error)).into(img);
    }

    public static String getImageUrl(String imgPackage, String p) {
        return "http://203.0.113.10:8186/fsp//" + p;
    }
}
