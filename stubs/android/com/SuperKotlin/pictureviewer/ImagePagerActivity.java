// Stand-in for PictureViewer (com.SuperKotlin.pictureviewer), written from this project's callers.
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybevik.pm.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 全屏左右翻看图片（Glide 加载），点图片关闭。可显示页码"2/5"，可把当前图片保存到外部存储的
 * PictureConfig 指定目录。
 */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;
    private ViewPager viewPager;
    private TextView tvIndicator;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从 view 所在的位置放大打开。
     */
    public static void startActivity(Activity activity, PictureConfig config, View view) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config.list == null) {
            config.list = new ArrayList<>();
        }
        viewPager = findViewById(R.id.image_pager);
        tvIndicator = findViewById(R.id.tv_image_indicator);
        View btnDownload = findViewById(R.id.btn_image_download);

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = Math.max(0, Math.min(config.position, config.list.size() - 1));
        viewPager.setCurrentItem(position, false);

        tvIndicator.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        showIndicator(position);

        btnDownload.setVisibility(config.needDownload ? View.VISIBLE : View.GONE);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.list.size() > 0) {
                    download(config.list.get(viewPager.getCurrentItem()));
                }
            }
        });
    }

    private void showIndicator(int position) {
        tvIndicator.setText((position + 1) + "/" + config.list.size());
    }

    /**
     * 后台取到图片文件，复制到外部存储的 downloadPath 目录。
     */
    private void download(final String url) {
        final Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File source = Glide.with(appContext).downloadOnly().load(url).submit().get();
                    File dir = new File(Environment.getExternalStorageDirectory(), config.downloadPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String name = url.substring(url.lastIndexOf('/') + 1);
                    if (name.isEmpty() || name.contains("?")) {
                        name = System.currentTimeMillis() + ".jpg";
                    }
                    File target = new File(dir, name);
                    copy(source, target);
                    message = "图片已保存到 " + target.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "保存失败";
                }
                final String text = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RequestOptions options = new RequestOptions().fitCenter();
            if (config.resPlaceHolder != 0) {
                options = options.placeholder(config.resPlaceHolder);
            }
            Glide.with(ImagePagerActivity.this).load(config.list.get(position)).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
