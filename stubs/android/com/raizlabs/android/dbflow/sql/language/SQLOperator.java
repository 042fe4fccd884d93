// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

/**
 * WHERE 里的一个条件，getQuery 给出它的 SQL 文本。
 */
public interface SQLOperator {

    String getQuery();
}
