// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql;

/**
 * SQLite 的列类型，名字即 SQL 里的类型名。
 */
public enum SQLiteType {
    TEXT
}
