// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * 一列及其比较条件。列名不带表名，所以子查询里引用外层表的列时由 SQLite 按外层表解析。
 */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public Operator<T> eq(T value) {
        return Operator.op(getQuery(), "=", value);
    }

    /**
     * value 原样作为 LIKE 的模式，其中的 % 和 _ 是通配符。
     */
    public Operator<T> like(String value) {
        return Operator.op(getQuery(), " LIKE ", value);
    }

    /**
     * 列值在子查询的结果里：`列` IN (SELECT ...)。
     */
    public Operator<T> in(BaseModelQueriable<?> subQuery) {
        return Operator.subQuery(getQuery(), " IN ", subQuery);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
