// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * 表的一列。
 */
public interface IProperty {

    /**
     * 查询里使用的列名（带反引号，不带表名）。
     */
    String getQuery();

    Class<?> getTable();
}
