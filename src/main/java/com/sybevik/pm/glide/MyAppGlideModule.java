/*
 * Sets Glide's app-wide defaults: every request decodes to RGB_565 unless it overrides that, and
 * Glide does not scan the manifest for further modules.
 */
package com.sybevik.pm.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 的程序模块，编译时由 Glide 的注解处理器生成 GlideApp
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 图片用 RGB_565 解码，减少内存
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false leaves this annotated module as the only configuration source.
        return false;
    }
}
