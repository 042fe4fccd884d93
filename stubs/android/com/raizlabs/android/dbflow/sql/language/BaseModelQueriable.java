// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 可执行的查询：结果行由表适配器的 newInstance + loadFromCursor 变成模型。
 * 也可以作为 Property.in(...) 的子查询。
 */
public abstract class BaseModelQueriable<T> {

    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public abstract String getQuery();

    abstract boolean isCountQuery();

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = FlowCursor.from(adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(getQuery(), null));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 第一行，没有匹配的行时为 null。
     */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        FlowCursor cursor = FlowCursor.from(adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(getQuery(), null));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * COUNT 查询看计数是否大于 0，其他查询看是否有结果行。
     */
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        Cursor cursor = databaseWrapper.rawQuery(getQuery(), null);
        try {
            if (isCountQuery()) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
            // For a query that is not a COUNT, this stub is true whenever any row exists, unlike
            // DBFlow, which reads the first column of the first row as a number and is true only
            // when that value is above 0.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
