/*
 * Maps AssetOrderTitle objects to and from the SQLite table AssetOrderTitle for DBFlow, keyed by
 * orderId. The static Property fields name each column for building queries. The bind methods copy
 * model getters into statement placeholders or ContentValues in the column order of the SQL
 * strings below, and loadFromCursor copies columns back through the setters. Insert, update and
 * delete each depend on the placeholder positions in their SQL string lining up with the bind
 * method of the same kind, so a column change must be made in all of them.
 */
package com.sybevik.pm.model.bean;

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

public final class AssetOrderTitle_Table extends ModelAdapter<AssetOrderTitle> {

  /**
   * Typed column handle used to build conditions, such as the orderId equality in
   * getPrimaryConditionClause.
   */
  public static final Property<String> orderId = new Property<String>(AssetOrderTitle.class, "orderId");

  public static final Property<Boolean> isBatCheck = new Property<Boolean>(AssetOrderTitle.class, "isBatCheck");

  public static final Property<String> assetClass = new Property<String>(AssetOrderTitle.class, "assetClass");

  public static final Property<String> projectName = new Property<String>(AssetOrderTitle.class, "projectName");

  public static final Property<String> toProjectName = new Property<String>(AssetOrderTitle.class, "toProjectName");

  public static final Property<String> cycleType = new Property<String>(AssetOrderTitle.class, "cycleType");

  public static final Property<String> belongDate = new Property<String>(AssetOrderTitle.class, "belongDate");

  public static final Property<Integer> status = new Property<Integer>(AssetOrderTitle.class, "status");

  /**
   * Columns in table order, returned as is by getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,isBatCheck,assetClass,projectName,toProjectName,cycleType,belongDate,status};

  public AssetOrderTitle_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AssetOrderTitle> getModelClass() {
    return AssetOrderTitle.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both orderId and `orderId` match the first
    // case. Any other name, including a column of another table, falls through to the exception.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`orderId`":
        return orderId;
      case "`isBatCheck`":
        return isBatCheck;
      case "`assetClass`":
        return assetClass;
      case "`projectName`":
        return projectName;
      case "`toProjectName`":
        return toProjectName;
      case "`cycleType`":
        return cycleType;
      case "`belongDate`":
        return belongDate;
      case "`status`":
        return status;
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
    return "`AssetOrderTitle`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AssetOrderTitle model) {
    values.put("`orderId`", model.getOrderId());
    // The boolean goes in as 1 or 0 because the column is INTEGER.
    values.put("`isBatCheck`", model.isBatCheck() ? 1 : 0);
    values.put("`assetClass`", model.getAssetClass());
    values.put("`projectName`", model.getProjectName());
    values.put("`toProjectName`", model.getToProjectName());
    values.put("`cycleType`", model.getCycleType());
    values.put("`belongDate`", model.getBelongDate());
    values.put("`status`", model.getStatus());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AssetOrderTitle model,
      int start) {
    // Placeholders are 1-based and shifted by start, so this row's values can follow others
    // already bound in the same statement. With start 0, orderId binds to 1 and status to 8,
    // matching the INSERT column list. A null field is bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.getOrderId());
    statement.bindLong(2 + start, model.isBatCheck() ? 1 : 0);
    statement.bindStringOrNull(3 + start, model.getAssetClass());
    statement.bindStringOrNull(4 + start, model.getProjectName());
    statement.bindStringOrNull(5 + start, model.getToProjectName());
    statement.bindStringOrNull(6 + start, model.getCycleType());
    statement.bindStringOrNull(7 + start, model.getBelongDate());
    statement.bindLong(8 + start, model.getStatus());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AssetOrderTitle model) {
    // Positions 1 to 8 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getOrderId());
    statement.bindLong(2, model.isBatCheck() ? 1 : 0);
    statement.bindStringOrNull(3, model.getAssetClass());
    statement.bindStringOrNull(4, model.getProjectName());
    statement.bindStringOrNull(5, model.getToProjectName());
    statement.bindStringOrNull(6, model.getCycleType());
    statement.bindStringOrNull(7, model.getBelongDate());
    statement.bindLong(8, model.getStatus());
    // Position 9 is the WHERE orderId. It takes the model's current orderId, the same value bound
    // at position 1, so an update only reaches the row whose key equals the present orderId.
    statement.bindStringOrNull(9, model.getOrderId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AssetOrderTitle model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getOrderId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AssetOrderTitle model) {
    // getStringOrDefault gives null when the column is absent or NULL. getIntOrDefault below gives
    // 0 in the same cases.
    model.setOrderId(cursor.getStringOrDefault("orderId"));
    int index_isBatCheck= cursor.getColumnIndex("isBatCheck");
    // A missing column (index -1) or a NULL value leaves isBatCheck false instead of reading an
    // invalid index.
    if(index_isBatCheck != -1 && !cursor.isNull(index_isBatCheck)) {
      model.setBatCheck(cursor.getBoolean(index_isBatCheck));
    } else {
      model.setBatCheck(false);
    }
    model.setAssetClass(cursor.getStringOrDefault("assetClass"));
    model.setProjectName(cursor.getStringOrDefault("projectName"));
    model.setToProjectName(cursor.getStringOrDefault("toProjectName"));
    model.setCycleType(cursor.getStringOrDefault("cycleType"));
    model.setBelongDate(cursor.getStringOrDefault("belongDate"));
    model.setStatus(cursor.getIntOrDefault("status"));
  }

  @Override
  public final boolean exists(AssetOrderTitle model, DatabaseWrapper wrapper) {
    // Counts rows whose orderId equals the model's, using the same key clause that updates and
    // deletes rely on.
    return SQLite.selectCountOf()
    .from(AssetOrderTitle.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AssetOrderTitle model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only orderId forms the key, matching PRIMARY KEY(orderId) in the creation query.
    clause.and(orderId.eq(model.getOrderId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists, so existing rows and columns
    // stay as they are.
    return "CREATE TABLE IF NOT EXISTS `AssetOrderTitle`(`orderId` TEXT, `isBatCheck` INTEGER, `assetClass` TEXT, `projectName` TEXT, `toProjectName` TEXT, `cycleType` TEXT, `belongDate` TEXT, `status` INTEGER, PRIMARY KEY(`orderId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here fixes the positions that bindToInsertStatement fills.
    return "INSERT INTO `AssetOrderTitle`(`orderId`,`isBatCheck`,`assetClass`,`projectName`,`toProjectName`,`cycleType`,`belongDate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AssetOrderTitle` SET `orderId`=?,`isBatCheck`=?,`assetClass`=?,`projectName`=?,`toProjectName`=?,`cycleType`=?,`belongDate`=?,`status`=? WHERE `orderId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AssetOrderTitle` WHERE `orderId`=?";
  }

  @Override
  public final AssetOrderTitle newInstance() {
    return new AssetOrderTitle();
  }
}
