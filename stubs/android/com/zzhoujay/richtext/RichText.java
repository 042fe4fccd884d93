// Stand-in for RichText (com.zzhoujay.richtext), written from this project's callers.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在 TextView 里显示一段 HTML（android.text.Html 解析，链接可点）。
 * 每次显示按 TextView 所在的 Context 登记，clear(context) 在页面关闭时解除；recycle() 清掉缓存。
 */
public class RichText {

    /** HTML 文本 -> 渲染结果（CacheType 不为 none 时） */
    private static final Map<String, Spanned> richCache = new HashMap<>();
    /** 登记的 tag（页面） -> 在那里显示的 RichText */
    private static final Map<Object, List<RichText>> instances = new HashMap<>();

    private final RichTextConfig config;
    private TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /**
     * 建好缓存目录（应用缓存目录下的 richText）。
     */
    public static void initCacheDir(Context context) {
        // Only the folder is created; nothing in this stub ever writes to it.
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static RichTextConfig fromHtml(String source) {
        return new RichTextConfig(source);
    }

    /**
     * 解除在 tag（一般是 Activity）里显示的所有 RichText。
     */
    public static void clear(Object tag) {
        synchronized (instances) {
            List<RichText> list = instances.remove(tag);
            if (list != null) {
                for (RichText richText : list) {
                    richText.textView = null;
                }
            }
        }
    }

    /**
     * 清掉全部缓存的渲染结果和登记。
     */
    public static void recycle() {
        synchronized (richCache) {
            richCache.clear();
        }
        synchronized (instances) {
            for (Iterator<List<RichText>> it = instances.values().iterator(); it.hasNext(); ) {
                for (RichText richText : it.next()) {
                    richText.textView = null;
                }
                it.remove();
            }
        }
    }

    void generateAndSet() {
        String source = config.source == null ? "" : config.source;
        Spanned spanned = null;
        if (config.cacheType != CacheType.none) {
            synchronized (richCache) {
                spanned = richCache.get(source);
            }
        }
        if (spanned == null) {
            spanned = Html.fromHtml(source);
            if (config.cacheType != CacheType.none) {
                synchronized (richCache) {
                    richCache.put(source, spanned);
                }
            }
        }
        // Rendering here is synchronous through android.text.Html with no image getter, so img
        // tags get no downloaded pictures, unlike the RichText library, which fetches and shows
        // images.
        textView.setText(spanned);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Object tag = textView.getContext();
        synchronized (instances) {
            List<RichText> list = instances.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                instances.put(tag, list);
            }
            list.add(this);
        }
    }
}
