/*
 * Maps MemberGroup objects onto the SQLite table `MemberGroup` for DBFlow, in the same shape as
 * the Manager adapter. It has typed Property constants per column and binding methods that write
 * getters to placeholders in the column order of the SQL strings. loadFromCursor reads rows back
 * by column name. In this table the order ends with operationTime then status, and id alone
 * identifies a row for update, delete and existence checks.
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

public final class MemberGroup_Table extends ModelAdapter<MemberGroup> {
  public static final Property<Integer> id = new Property<Integer>(MemberGroup.class, "id");

  public static final Property<Integer> parentId = new Property<Integer>(MemberGroup.class, "parentId");

  public static final Property<String> name = new Property<String>(MemberGroup.class, "name");

  public static final Property<String> path = new Property<String>(MemberGroup.class, "path");

  public static final Property<Integer> childsLength = new Property<Integer>(MemberGroup.class, "childsLength");

  public static final Property<Integer> sequence = new Property<Integer>(MemberGroup.class, "sequence");

  public static final Property<Long> operationTime = new Property<Long>(MemberGroup.class, "operationTime");

  public static final Property<Boolean> status = new Property<Boolean>(MemberGroup.class, "status");

  /**
   * The order matches getCreationQuery and the insert placeholders. Any change to the column set
   * must be mirrored in getProperty, each bind method, loadFromCursor and the four SQL strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,parentId,name,path,childsLength,sequence,operationTime,status}
;

  public MemberGroup_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MemberGroup> getModelClass() {
    return MemberGroup.class;
  }

  @SuppressWarnings({ "unchecked", "CheckResult" })
  @Override
  public final Property getProperty(String columnName) {
    // Bare names such as "path" are quoted to "`path`" before matching. Any name not in this table
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
      return id;
      case "`parentId`":
      return parentId;
      case "`name`":
      return name;
      case "`path`":
      return path;
      case "`childsLength`":
      return childsLength;
      case "`sequence`":
      return sequence;
      case "`operationTime`":
      return operationTime;
      case "`status`":
      return status;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`MemberGroup`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MemberGroup model) {
    values.put("`id`", model.getId());
    values.put("`parentId`", model.getParentId());
    values.put("`name`", model.getName());
    values.put("`path`", model.getPath());
    values.put("`childsLength`", model.getChildsLength());
    values.put("`sequence`", model.getSequence());
    values.put("`operationTime`", model.getOperationTime());
    // status is stored as 1 or 0 to suit its INTEGER column.
    values.put("`status`", model.isStatus() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, MemberGroup model,
      int start) {
    // With start 0, id binds to placeholder 1 and status to 8. A nonzero start shifts every index
    // by that amount.
    sqLiteStatement.bindLong(1 + start, model.getId());
    sqLiteStatement.bindLong(2 + start, model.getParentId());
    sqLiteStatement.bindStringOrNull(3 + start, model.getName());
    sqLiteStatement.bindStringOrNull(4 + start, model.getPath());
    sqLiteStatement.bindLong(5 + start, model.getChildsLength());
    sqLiteStatement.bindLong(6 + start, model.getSequence());
    sqLiteStatement.bindLong(7 + start, model.getOperationTime());
    sqLiteStatement.bindLong(8 + start, model.isStatus() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, MemberGroup model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindLong(2, model.getParentId());
    sqLiteStatement.bindStringOrNull(3, model.getName());
    sqLiteStatement.bindStringOrNull(4, model.getPath());
    sqLiteStatement.bindLong(5, model.getChildsLength());
    sqLiteStatement.bindLong(6, model.getSequence());
    sqLiteStatement.bindLong(7, model.getOperationTime());
    sqLiteStatement.bindLong(8, model.isStatus() ? 1 : 0);
    // Index 9 feeds WHERE `id`=? after the eight SET values, so the update targets the row with
    // the model's id.
    sqLiteStatement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, MemberGroup model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MemberGroup model) {
    // The OrDefault getters return a default instead of failing when a column is absent or null.
    // For example, a cursor without parentId leaves the default in that field.
    model.setId(cursor.getIntOrDefault("id"));
    model.setParentId(cursor.getIntOrDefault("parentId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPath(cursor.getStringOrDefault("path"));
    model.setChildsLength(cursor.getIntOrDefault("childsLength"));
    model.setSequence(cursor.getIntOrDefault("sequence"));
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
    // status is handled explicitly: an index of -1 (no such column) or a NULL value gives false.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getBoolean(index_status));
    } else {
      model.setStatus(false);
    }
  }

  @Override
  public final boolean exists(MemberGroup model, DatabaseWrapper wrapper) {
    // Counts rows that match the id clause; the other fields play no part.
    return SQLite.selectCountOf()
    .from(MemberGroup.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MemberGroup model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, and PRIMARY KEY(`id`) keeps ids unique.
    return "CREATE TABLE IF NOT EXISTS `MemberGroup`(`id` INTEGER, `parentId` INTEGER, `name` TEXT, `path` TEXT, `childsLength` INTEGER, `sequence` INTEGER, `operationTime` INTEGER, `status` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MemberGroup`(`id`,`parentId`,`name`,`path`,`childsLength`,`sequence`,`operationTime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in both SET and WHERE, hence the nine bound values.
    return "UPDATE `MemberGroup` SET `id`=?,`parentId`=?,`name`=?,`path`=?,`childsLength`=?,`sequence`=?,`operationTime`=?,`status`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MemberGroup` WHERE `id`=?";
  }

  @Override
  public final MemberGroup newInstance() {
    return new MemberGroup();
  }
}
