// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL 文本的小工具。
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * 给名字加反引号；已经带反引号的原样返回。"id" 和 "`id`" 都得到 "`id`"。
     */
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
