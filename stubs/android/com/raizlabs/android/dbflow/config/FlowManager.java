// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局入口：保存 init 传入的配置，按数据库类打开数据库，按模型类找到它的表适配器。
 * 没有注解处理器，模型的适配器按命名约定（模型类名 + "_Table"）用反射加载；模型所属的数据库取自
 * 模型上的 @Table(database = ...)，没有注解时取第一个配置的数据库。
 */
public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseConfig> databaseConfigs = new LinkedHashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> databaseDefinitions = new LinkedHashMap<>();

    private FlowManager() {
    }

    /**
     * 可重复调用。某个数据库已按另一个名字打开时先关闭它，之后按新名字打开。
     */
    public static synchronized void init(FlowConfig flowConfig) {
        context = flowConfig.getContext();
        for (DatabaseConfig config : flowConfig.getDatabaseConfigMap().values()) {
            Class<?> databaseClass = config.getDatabaseClass();
            databaseConfigs.put(databaseClass, config);
            DatabaseDefinition opened = databaseDefinitions.get(databaseClass);
            if (opened != null && !opened.getDatabaseName().equals(databaseNameOf(databaseClass))) {
                opened.close();
                databaseDefinitions.remove(databaseClass);
            }
        }
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        checkInit();
        DatabaseDefinition definition = databaseDefinitions.get(databaseClass);
        if (definition == null) {
            definition = new DatabaseDefinition(context, databaseClass, databaseNameOf(databaseClass));
            databaseDefinitions.put(databaseClass, definition);
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapter(modelClass);
    }

    /**
     * 关闭所有已打开的数据库，配置保留，下次使用时重新打开。
     */
    public static synchronized void close() {
        for (DatabaseDefinition definition : databaseDefinitions.values()) {
            definition.close();
        }
    }

    /**
     * 删除所有已打开过的数据库文件（数据全部丢弃）。
     */
    public static synchronized void reset() {
        for (DatabaseDefinition definition : new ArrayList<>(databaseDefinitions.values())) {
            definition.reset();
        }
        databaseDefinitions.clear();
    }

    /**
     * 回到未初始化状态：关闭数据库并丢弃所有配置，再次使用前要重新 init。
     */
    public static synchronized void destroy() {
        close();
        databaseDefinitions.clear();
        databaseConfigs.clear();
        context = null;
    }

    private static synchronized DatabaseDefinition getDatabaseForTable(Class<?> modelClass) {
        checkInit();
        Table table = modelClass.getAnnotation(Table.class);
        if (table != null) {
            return getDatabase(table.database());
        }
        if (databaseConfigs.isEmpty()) {
            throw new IllegalStateException("No database configured for " + modelClass.getName());
        }
        // DBFlow rejects a model that is not registered with a database. This stub falls back to
        // the first configured database instead.
        return getDatabase(databaseConfigs.keySet().iterator().next());
    }

    private static String databaseNameOf(Class<?> databaseClass) {
        DatabaseConfig config = databaseConfigs.get(databaseClass);
        if (config != null && config.getDatabaseName() != null) {
            return config.getDatabaseName();
        }
        return databaseClass.getSimpleName();
    }

    private static void checkInit() {
        if (context == null) {
            throw new IllegalStateException("FlowManager has not been initialized: call FlowManager.init(FlowConfig) first");
        }
    }
}
