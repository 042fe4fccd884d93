// Stand-in for RichText (com.zzhoujay.richtext), written from this project's callers.
package com.zzhoujay.richtext;

import android.widget.TextView;

/**
 * RichText.fromHtml 返回的设置：cache(...) 之后 into(textView) 显示。
 */
public class RichTextConfig {
    final String source;
    CacheType cacheType = CacheType.all;

    RichTextConfig(String source) {
        this.source = source;
    }

    public RichTextConfig cache(CacheType cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public RichText into(TextView textView) {
        RichText richText = new RichText(this, textView);
        richText.generateAndSet();
        return richText;
    }
}
