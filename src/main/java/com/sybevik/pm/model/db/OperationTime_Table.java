/*
 * Maps OperationTime records, each a text tableName paired with a long operationTime, to and from
 * a two-column SQLite table keyed by tableName. The SQL texts and the bind methods share the
 * column order tableName, then operationTime. Update, delete and exists find a row by the
 * tableName string alone, so the table holds at most one time per name.
 */
package com.sybevik.pm.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OperationTime_Table extends ModelAdapter<OperationTime> {

  /**
   * Primary key and TEXT column; rows are matched on its exact string value.
   */
  public static final Property<String> tableName = new Property<String>(OperationTime.class, "tableName");

  public static final Property<Long> operationTime = new Property<Long>(OperationTime.class, "operationTime");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tableName, operationTime};

  public OperationTime_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OperationTime> getModelClass() {
    return OperationTime.class;
  }

  /**
   * quoteIfNeeded adds backticks when they are missing, and any name other than tableName or
   * operationTime throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`tableName`": {
        return tableName;
      }
      case "`operationTime`": {
        return operationTime;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`OperationTime`";
  }

  /**
   * Binds tableName at start+1 and operationTime at start+2; bindStringOrNull turns a null name
   * into SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      OperationTime model, int start) {
    databaseStatement.bindStringOrNull(1 + start,model.getTableName());
    databaseStatement.bindLong(2 + start,model.getOperationTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OperationTime model) {
    databaseStatement.bindStringOrNull(1,model.getTableName());
    databaseStatement.bindLong(2,model.getOperationTime());
    // The third placeholder is the WHERE clause, bound to the same name, so the update targets the
    // row already stored under this tableName.
    databaseStatement.bindStringOrNull(3,model.getTableName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      OperationTime model) {
    databaseStatement.bindStringOrNull(1,model.getTableName());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, OperationTime model) {
    contentValues.put("`tableName`", model.getTableName());
    contentValues.put("`operationTime`", model.getOperationTime());
  }

  /**
   * A missing or NULL column falls back to the getter's default: null for the name and 0 for the
   * time.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, OperationTime model) {
    model.setTableName(cursor.getStringOrDefault("tableName"));
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
  }

  /**
   * Counts rows whose tableName equals the model's and reports whether one is found.
   */
  @Override
  public final boolean exists(OperationTime model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(OperationTime.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OperationTime model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tableName.eq(model.getTableName()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The primary key sits on a TEXT column, so inserting a second record under an existing name
    // breaks the constraint rather than adding a row.
    return "CREATE TABLE IF NOT EXISTS `OperationTime`(`tableName` TEXT, `operationTime` INTEGER, PRIMARY KEY(`tableName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OperationTime`(`tableName`,`operationTime`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three placeholders: the two SET values, then the key again for the WHERE clause, in the
    // order bindToUpdateStatement fills them.
    return "UPDATE `OperationTime` SET `tableName`=?,`operationTime`=? WHERE `tableName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OperationTime` WHERE `tableName`=?";
  }

  @Override
  public final OperationTime newInstance() {
    return new OperationTime();
  }
}
