// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

/**
 * 一列与一个值（或子查询）的比较，值直接写成 SQL 字面量：字符串加引号并转义，布尔写成 1/0，
 * null 写成 NULL（所以 eq(null) 不匹配任何行）。
 */
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final BaseModelQueriable<?> subQuery;
    private final String value;

    private Operator(String columnName, String operation, String value, BaseModelQueriable<?> subQuery) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
        this.subQuery = subQuery;
    }

    public static <T> Operator<T> op(String columnName, String operation, Object value) {
        return new Operator<>(columnName, operation, toSqlValue(value), null);
    }

    public static <T> Operator<T> subQuery(String columnName, String operation, BaseModelQueriable<?> subQuery) {
        return new Operator<>(columnName, operation, null, subQuery);
    }

    /**
     * 子查询在生成 SQL 时才展开，它的表也在那时建立。
     */
    @Override
    public String getQuery() {
        if (subQuery != null) {
            return columnName + operation + "(" + subQuery.getQuery() + ")";
        }
        return columnName + operation + value;
    }

    static String toSqlValue(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
