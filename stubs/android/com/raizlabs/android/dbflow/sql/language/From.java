// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * SELECT ... FROM 表；表名取自模型的 _Table 适配器。
 */
public class From<T> extends BaseModelQueriable<T> {

    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    /**
     * 多个条件用 AND 连接。
     */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    @Override
    public String getQuery() {
        return select.getQuery() + " FROM " + FlowManager.getModelAdapter(getTable()).getTableName();
    }

    @Override
    boolean isCountQuery() {
        return select.isCount();
    }
}
