/*
 * Maps Departments objects to and from the `Departments` SQLite table for the DBFlow model layer.
 * Each column is declared once as a typed Property. The same eight-column order (id, parentId,
 * name, path, childsLength, sequence, status, operationTime) repeats in ALL_COLUMN_PROPERTIES, the
 * SQL strings and every bind method, so placeholder positions line up. Writes bind model values
 * into the prepared insert, update and delete statements, and reads fill an instance from
 * newInstance through loadFromCursor. Rows are identified only by id, which the primary clause,
 * exists, update and delete all key on.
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

public final class Departments_Table extends ModelAdapter<Departments> {
  /**
   * Typed column reference for building DBFlow queries, such as Departments_Table.id.eq(5); the
   * other Property fields follow the same pattern.
   */
  public static final Property<Integer> id = new Property<Integer>(Departments.class, "id");

  public static final Property<Integer> parentId = new Property<Integer>(Departments.class, "parentId");

  public static final Property<String> name = new Property<String>(Departments.class, "name");

  public static final Property<String> path = new Property<String>(Departments.class, "path");

  public static final Property<Integer> childsLength = new Property<Integer>(Departments.class, "childsLength");

  public static final Property<Integer> sequence = new Property<Integer>(Departments.class, "sequence");

  public static final Property<Boolean> status = new Property<Boolean>(Departments.class, "status");

  public static final Property<Long> operationTime = new Property<Long>(Departments.class, "operationTime");

  /**
   * Keep this order identical to the insert column list and the bind positions, because adding or
   * moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,parentId,name,path,childsLength,sequence,status,operationTime};

  public Departments_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Departments> getModelClass() {
    return Departments.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the same case;
    // any other name, such as a column of another table, falls to the default and throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`name`": {
        // Qualified because the method parameter called name hides the static field of the same
        // name.
        return Departments_Table.name;
      }
      case "`path`": {
        return path;
      }
      case "`childsLength`": {
        return childsLength;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`status`": {
        return status;
      }
      case "`operationTime`": {
        return operationTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Departments model) {
    values.put("`id`", model.getId());
    values.put("`parentId`", model.getParentId());
    values.put("`name`", model.getName());
    values.put("`path`", model.getPath());
    values.put("`childsLength`", model.getChildsLength());
    values.put("`sequence`", model.getSequence());
    // The boolean is written as 1 or 0 because the column is declared INTEGER.
    values.put("`status`", model.isStatus() ? 1 : 0);
    values.put("`operationTime`", model.getOperationTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqlite, Departments model, int start) {
    // Positions are 1-based and shifted by start; with start 0, id binds to 1 and operationTime to
    // 8, matching the eight placeholders of the insert query.
    sqlite.bindLong(1 + start, model.getId());
    sqlite.bindLong(2 + start, model.getParentId());
    sqlite.bindStringOrNull(3 + start, model.getName());
    sqlite.bindStringOrNull(4 + start, model.getPath());
    sqlite.bindLong(5 + start, model.getChildsLength());
    sqlite.bindLong(6 + start, model.getSequence());
    sqlite.bindLong(7 + start, model.isStatus() ? 1 : 0);
    sqlite.bindLong(8 + start, model.getOperationTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqlite, Departments model) {
    // Positions 1 to 8 fill the SET list and position 9 fills WHERE `id`=?, so the row changed is
    // the one holding the model's current id.
    sqlite.bindLong(1, model.getId());
    sqlite.bindLong(2, model.getParentId());
    sqlite.bindStringOrNull(3, model.getName());
    sqlite.bindStringOrNull(4, model.getPath());
    sqlite.bindLong(5, model.getChildsLength());
    sqlite.bindLong(6, model.getSequence());
    sqlite.bindLong(7, model.isStatus() ? 1 : 0);
    sqlite.bindLong(8, model.getOperationTime());
    sqlite.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqlite, Departments model) {
    sqlite.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Departments model) {
    // Columns are found by name, so their order in the cursor does not matter; the OrDefault
    // getters fall back to 0 for numbers and null for strings when a column is absent or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setParentId(cursor.getIntOrDefault("parentId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPath(cursor.getStringOrDefault("path"));
    model.setChildsLength(cursor.getIntOrDefault("childsLength"));
    model.setSequence(cursor.getIntOrDefault("sequence"));
    // A missing column (index -1) or a NULL value leaves status false instead of being read.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getBoolean(index_status));
    } else {
      model.setStatus(false);
    }
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
  }

  @Override
  public final boolean exists(Departments model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's id and is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(Departments.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Departments model) {
    // The clause holds only the id equality, for example `id`=5 for a model whose id is 5.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Departments`(`id`,`parentId`,`name`,`path`,`childsLength`,`sequence`,`status`,`operationTime`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error, and status is kept
    // as INTEGER since SQLite has no separate boolean type.
    return "CREATE TABLE IF NOT EXISTS `Departments`(`id` INTEGER, `parentId` INTEGER, `name` TEXT, `path` TEXT, `childsLength` INTEGER, `sequence` INTEGER, `status` INTEGER, `operationTime` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Departments` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Departments`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Departments` SET `id`=?,`parentId`=?,`name`=?,`path`=?,`childsLength`=?,`sequence`=?,`status`=?,`operationTime`=? WHERE `id`=?";
  }

  @Override
  public final Departments newInstance() {
    return new Departments();
  }
}
