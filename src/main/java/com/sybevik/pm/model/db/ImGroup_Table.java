/*
 * Maps ImGroup objects to and from the `ImGroup` SQLite table for the DBFlow model layer. Nine
 * typed Property fields describe the columns. Their order (id, name, photo, note, type, approval,
 * owner, openId, operationTime) is repeated in ALL_COLUMN_PROPERTIES, the SQL strings and the bind
 * methods, so each value lands on the right placeholder. Inserts, updates and deletes bind model
 * values into prepared statements, and reads copy cursor columns into an instance from
 * newInstance. The id column alone is the primary key and drives the lookup, update and delete
 * conditions.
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

public final class ImGroup_Table extends ModelAdapter<ImGroup> {
  /**
   * Typed column reference for DBFlow queries, such as ImGroup_Table.type.eq(2); the remaining
   * Property fields work the same way.
   */
  public static final Property<Integer> id = new Property<Integer>(ImGroup.class, "id");

  public static final Property<String> name = new Property<String>(ImGroup.class, "name");

  public static final Property<String> photo = new Property<String>(ImGroup.class, "photo");

  public static final Property<String> note = new Property<String>(ImGroup.class, "note");

  public static final Property<Integer> type = new Property<Integer>(ImGroup.class, "type");

  public static final Property<String> approval = new Property<String>(ImGroup.class, "approval");

  public static final Property<String> owner = new Property<String>(ImGroup.class, "owner");

  public static final Property<String> openId = new Property<String>(ImGroup.class, "openId");

  public static final Property<Long> operationTime = new Property<Long>(ImGroup.class, "operationTime");

  /**
   * Must keep the same order as the insert column list and the statement bind positions, or values
   * would land in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id,name,photo,note,type,approval,owner,openId,operationTime};

  public ImGroup_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ImGroup> getModelClass() {
    return ImGroup.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Bare names gain backticks here, so "owner" and "`owner`" both match; any name that is not
    // one of these nine columns reaches the default and throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified because the parameter called name hides the static field of the same name.
        return ImGroup_Table.name;
      }
      case "`photo`": {
        return photo;
      }
      case "`note`": {
        return note;
      }
      case "`type`": {
        return type;
      }
      case "`approval`": {
        return approval;
      }
      case "`owner`": {
        return owner;
      }
      case "`openId`": {
        return openId;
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
  public final void bindToInsertValues(ContentValues values, ImGroup model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`photo`", model.getPhoto());
    values.put("`note`", model.getNote());
    values.put("`type`", model.getType());
    values.put("`approval`", model.getApproval());
    values.put("`owner`", model.getOwner());
    values.put("`openId`", model.getOpenId());
    values.put("`operationTime`", model.getOperationTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqlite, ImGroup model, int start) {
    // Positions are 1-based and offset by start; with start 0 the id goes to 1 and operationTime
    // to 9, matching the nine insert placeholders. Strings go through bindStringOrNull so a null
    // field binds SQL NULL.
    sqlite.bindLong(1 + start, model.getId());
    sqlite.bindStringOrNull(2 + start, model.getName());
    sqlite.bindStringOrNull(3 + start, model.getPhoto());
    sqlite.bindStringOrNull(4 + start, model.getNote());
    sqlite.bindLong(5 + start, model.getType());
    sqlite.bindStringOrNull(6 + start, model.getApproval());
    sqlite.bindStringOrNull(7 + start, model.getOwner());
    sqlite.bindStringOrNull(8 + start, model.getOpenId());
    sqlite.bindLong(9 + start, model.getOperationTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqlite, ImGroup model) {
    // Positions 1 to 9 fill the SET list, and position 10 fills WHERE `id`=?, so the update
    // targets the row holding the model's current id.
    sqlite.bindLong(1, model.getId());
    sqlite.bindStringOrNull(2, model.getName());
    sqlite.bindStringOrNull(3, model.getPhoto());
    sqlite.bindStringOrNull(4, model.getNote());
    sqlite.bindLong(5, model.getType());
    sqlite.bindStringOrNull(6, model.getApproval());
    sqlite.bindStringOrNull(7, model.getOwner());
    sqlite.bindStringOrNull(8, model.getOpenId());
    sqlite.bindLong(9, model.getOperationTime());
    sqlite.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqlite, ImGroup model) {
    // Fills the single placeholder of the delete query with the model's id.
    sqlite.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ImGroup model) {
    // Lookups are by column name, so cursor column order is irrelevant; an absent or NULL column
    // gives 0 for the numeric fields and null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPhoto(cursor.getStringOrDefault("photo"));
    model.setNote(cursor.getStringOrDefault("note"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setApproval(cursor.getStringOrDefault("approval"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    model.setOpenId(cursor.getStringOrDefault("openId"));
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
  }

  @Override
  public final boolean exists(ImGroup model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id; true when at least one exists.
    return SQLite.selectCountOf()
    .from(ImGroup.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ImGroup model) {
    // Only id is part of the condition, for example `id`=7 for a group whose id is 7.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ImGroup`(`id`,`name`,`photo`,`note`,`type`,`approval`,`owner`,`openId`,`operationTime`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call harmless on an existing database, and PRIMARY KEY(`id`)
    // allows at most one row per id.
    return "CREATE TABLE IF NOT EXISTS `ImGroup`(`id` INTEGER, `name` TEXT, `photo` TEXT, `note` TEXT, `type` INTEGER, `approval` TEXT, `owner` TEXT, `openId` TEXT, `operationTime` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ImGroup` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, matching the quoting in the SQL strings above.
    return "`ImGroup`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ImGroup` SET `id`=?,`name`=?,`photo`=?,`note`=?,`type`=?,`approval`=?,`owner`=?,`openId`=?,`operationTime`=? WHERE `id`=?";
  }

  @Override
  public final ImGroup newInstance() {
    return new ImGroup();
  }
}
