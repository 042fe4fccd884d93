// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

/**
 * FROM 之后的 WHERE：and / or 依次追加条件。
 */
public class Where<T> extends BaseModelQueriable<T> {

    private final From<T> from;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();

    Where(From<T> from) {
        super(from.getTable());
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    /**
     * Unlike DBFlow's Where, no orderBy, groupBy or limit can follow the conditions here.
     */
    @Override
    public String getQuery() {
        if (operatorGroup.isEmpty()) {
            return from.getQuery();
        }
        return from.getQuery() + " WHERE " + operatorGroup.getQuery();
    }

    @Override
    boolean isCountQuery() {
        return from.isCountQuery();
    }
}
