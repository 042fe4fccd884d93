/*
 * Declares the DBFlow database at schema version 3. The migration tied to version 3 adds a TEXT
 * column named roleName to the User table in onPreMigrate.
 */
package com.sybevik.pm;

import com.sybevik.pm.model.bean.User;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(version = AppDatabase.VERSION)
public class AppDatabase {

    public static final int VERSION = 3;

    @Migration(version = 3, database = AppDatabase.class)
    public static class AddEmailToUserMigration extends AlterTableMigration<User> {

        public AddEmailToUserMigration(Class<User> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "roleName");
        }
    }


}
