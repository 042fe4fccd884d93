// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * 查询的入口：SQLite.select(...).from(X.class).where(...)。
 */
public final class SQLite {

    private SQLite() {
    }

    /**
     * 不传列时选出所有列。
     */
    public static Select select(IProperty... properties) {
        if (properties.length == 0) {
            return new Select("*", false);
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) {
                columns.append(",");
            }
            columns.append(property.getQuery());
        }
        return new Select(columns.toString(), false);
    }

    /**
     * SELECT COUNT(*)：配合 hasData 判断是否有匹配的行。
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)", true);
    }
}
