// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 在 DatabaseDefinition.executeTransaction 的事务里执行的工作。
 */
public interface ITransaction {

    void execute(DatabaseWrapper databaseWrapper);
}
