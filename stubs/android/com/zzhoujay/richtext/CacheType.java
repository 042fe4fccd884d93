// Stand-in for RichText (com.zzhoujay.richtext), written from this project's callers.
package com.zzhoujay.richtext;

/**
 * 渲染结果的缓存方式：none 不缓存；layout / all 按 HTML 文本缓存渲染好的内容，recycle() 清掉。
 */
public enum CacheType {
    none,
    layout,
    all
}
