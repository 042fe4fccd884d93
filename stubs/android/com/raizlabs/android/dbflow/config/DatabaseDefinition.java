// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 一个打开（或待打开）的数据库：文件名为 "数据库名.db"，版本取自数据库类的 @Database(version)。
 * 每张表在本次打开后第一次用到时执行它适配器的 getCreationQuery（CREATE TABLE IF NOT EXISTS）。
 * 从旧版本升级时，按版本顺序执行数据库类里声明的 @Migration 类。
 */
public final class DatabaseDefinition {

    private final Context context;
    private final Class<?> databaseClass;
    private final String databaseName;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private final Set<Class<?>> createdTables = new HashSet<>();
    private OpenHelper openHelper;
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, Class<?> databaseClass, String databaseName) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.databaseName = databaseName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseClass.getAnnotation(Database.class).version();
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            openHelper = new OpenHelper();
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return database;
    }

    /**
     * 适配器在本数据库里只构造一次；表在本次打开后第一次用到时建立。
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(modelClass);
        if (adapter == null) {
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No table adapter " + modelClass.getName() + "_Table for "
                        + modelClass.getName() + " in database " + databaseClass.getSimpleName(), e);
            }
            modelAdapters.put(modelClass, adapter);
        }
        // DBFlow creates every table when the database is first created. This stub runs a table's
        // creation query only the first time its adapter is requested after each open, so a table
        // whose model is never touched is never created in the file.
        if (!createdTables.contains(modelClass)) {
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            createdTables.add(modelClass);
        }
        return adapter;
    }

    /**
     * 在一个事务里执行；transaction 抛出异常时回滚。
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /**
     * 关闭数据库；之后再用到时重新打开。
     */
    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        database = null;
        createdTables.clear();
    }

    /**
     * 关闭并删除数据库文件。
     */
    public synchronized void reset() {
        close();
        context.deleteDatabase(getDatabaseFileName());
    }

    private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            for (Class<?> declared : databaseClass.getDeclaredClasses()) {
                Migration migration = declared.getAnnotation(Migration.class);
                if (migration == null || migration.version() != version || migration.database() != databaseClass) {
                    continue;
                }
                BaseMigration baseMigration = newMigration(declared);
                baseMigration.onPreMigrate();
                baseMigration.migrate(wrapper);
                baseMigration.onPostMigrate();
            }
        }
    }

    /**
     * 迁移类有无参构造，或像 AlterTableMigration 的子类那样接收它的表类（取自泛型参数）。
     */
    private static BaseMigration newMigration(Class<?> migrationClass) {
        try {
            Constructor<?> constructor = migrationClass.getConstructors()[0];
            if (constructor.getParameterTypes().length == 0) {
                return (BaseMigration) constructor.newInstance();
            }
            Type type = migrationClass.getGenericSuperclass();
            Object table = ((ParameterizedType) type).getActualTypeArguments()[0];
            return (BaseMigration) constructor.newInstance(table);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create migration " + migrationClass.getName(), e);
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(context, getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 新库直接是当前版本，表在各自第一次用到时建立。
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            migrate(db, oldVersion, newVersion);
        }
    }
}
