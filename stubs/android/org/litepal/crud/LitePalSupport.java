// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 可存储的 bean 的基类：save() 把字段写进这个类的表；已保存过的对象再 save() 就更新原记录。
 */
public class LitePalSupport {

    /** 这条记录的主键，未保存时为 0 */
    private long baseObjId;

    /**
     * 保存（新增或更新），成功为 true。
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        Class<?> modelClass = getClass();
        LitePal.ensureTable(db, modelClass);
        String table = LitePal.tableName(modelClass);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.columnFields(modelClass)) {
                if (LitePal.isIdField(field)) {
                    idField = field;
                    continue;
                }
                putValue(values, LitePal.columnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            // A reflection failure throws here, whereas the library's save() returns false on
            // failure and only saveThrows() throws.
            throw new RuntimeException("LitePalSupport.save " + modelClass.getName(), e);
        }
        if (baseObjId > 0) {
            int rows = db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        assignBaseObjId(id);
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) id);
                } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(this, id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException("LitePalSupport.save " + modelClass.getName(), e);
            }
        }
        return true;
    }

    /**
     * 读出或保存后记下主键。
     */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else {
            values.put(column, String.valueOf(value));
        }
    }
}
