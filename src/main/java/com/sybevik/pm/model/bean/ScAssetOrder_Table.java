/*
 * Maps ScAssetOrder objects to and from the `ScAssetOrder` SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name the sixteen columns for query building. The bind
 * methods fill the positional parameters of the insert, update and delete SQL returned further
 * down, and loadFromCursor reads a row back into a model. The composite key (id, orderID) drives
 * update, delete and exists. Column order in ALL_COLUMN_PROPERTIES, the SQL strings and every bind
 * index must stay in step, because parameters are matched by position only.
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

public final class ScAssetOrder_Table extends ModelAdapter<ScAssetOrder> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(ScAssetOrder.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> orderID = new Property<>(ScAssetOrder.class, "orderID");

  public static final Property<Integer> assetID = new Property<>(ScAssetOrder.class, "assetID");

  public static final Property<String> assetName = new Property<>(ScAssetOrder.class, "assetName");

  public static final Property<Integer> stockQty = new Property<>(ScAssetOrder.class, "stockQty");

  public static final Property<String> assetCode = new Property<>(ScAssetOrder.class, "assetCode");

  public static final Property<Integer> qty = new Property<>(ScAssetOrder.class, "qty");

  public static final Property<Integer> unitID = new Property<>(ScAssetOrder.class, "unitID");

  public static final Property<String> unitName = new Property<>(ScAssetOrder.class, "unitName");

  public static final Property<String> projectName = new Property<>(ScAssetOrder.class, "projectName");

  public static final Property<String> toProjectName = new Property<>(ScAssetOrder.class, "toProjectName");

  public static final Property<String> className = new Property<>(ScAssetOrder.class, "className");

  public static final Property<String> cycleType = new Property<>(ScAssetOrder.class, "cycleType");

  public static final Property<Integer> status = new Property<>(ScAssetOrder.class, "status");

  public static final Property<String> belongDate = new Property<>(ScAssetOrder.class, "belongDate");

  public static final Property<Boolean> isBatCheck = new Property<>(ScAssetOrder.class, "isBatCheck");

  /**
   * Listed in the same order as the columns in the INSERT and CREATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, orderID, assetID, assetName, stockQty, assetCode, qty, unitID, unitName, projectName, toProjectName, className, cycleType, status, belongDate, isBatCheck};

  public ScAssetOrder_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ScAssetOrder> getModelClass() {
    return ScAssetOrder.class;
  }

  @Override
  public final String getTableName() {
    return "`ScAssetOrder`";
  }

  @Override
  public final ScAssetOrder newInstance() {
    return new ScAssetOrder();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are absent, so both "id" and "`id`" reach the `id`
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`orderID`": {
        return orderID;
      }
      case "`assetID`": {
        return assetID;
      }
      case "`assetName`": {
        return assetName;
      }
      case "`stockQty`": {
        return stockQty;
      }
      case "`assetCode`": {
        return assetCode;
      }
      case "`qty`": {
        return qty;
      }
      case "`unitID`": {
        return unitID;
      }
      case "`unitName`": {
        return unitName;
      }
      case "`projectName`": {
        return projectName;
      }
      case "`toProjectName`": {
        return toProjectName;
      }
      case "`className`": {
        return className;
      }
      case "`cycleType`": {
        return cycleType;
      }
      case "`status`": {
        return status;
      }
      case "`belongDate`": {
        return belongDate;
      }
      case "`isBatCheck`": {
        return isBatCheck;
      }
      // Any name that is not one of the sixteen columns lands here and throws.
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
  public final void bindToInsertValues(ContentValues values, ScAssetOrder model) {
    values.put("`id`", model.getId());
    values.put("`orderID`", model.getOrderID());
    values.put("`assetID`", model.getAssetID());
    values.put("`assetName`", model.getAssetName());
    values.put("`stockQty`", model.getStockQty());
    values.put("`assetCode`", model.getAssetCode());
    values.put("`qty`", model.getQty());
    values.put("`unitID`", model.getUnitID());
    values.put("`unitName`", model.getUnitName());
    values.put("`projectName`", model.getProjectName());
    values.put("`toProjectName`", model.getToProjectName());
    values.put("`className`", model.getClassName());
    values.put("`cycleType`", model.getCycleType());
    values.put("`status`", model.getStatus());
    values.put("`belongDate`", model.getBelongDate());
    // The boolean is stored as the integers 1 or 0 to match the INTEGER column type.
    values.put("`isBatCheck`", model.isBatCheck() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ScAssetOrder model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getOrderID());
    statement.bindLong(3 + start, model.getAssetID());
    statement.bindStringOrNull(4 + start, model.getAssetName());
    statement.bindLong(5 + start, model.getStockQty());
    statement.bindStringOrNull(6 + start, model.getAssetCode());
    // qty is the only numeric column bound with bindNumberOrNull, so it can be written as SQL
    // NULL, while the other numeric columns go through bindLong.
    statement.bindNumberOrNull(7 + start, model.getQty());
    statement.bindLong(8 + start, model.getUnitID());
    statement.bindStringOrNull(9 + start, model.getUnitName());
    statement.bindStringOrNull(10 + start, model.getProjectName());
    statement.bindStringOrNull(11 + start, model.getToProjectName());
    statement.bindStringOrNull(12 + start, model.getClassName());
    statement.bindStringOrNull(13 + start, model.getCycleType());
    statement.bindLong(14 + start, model.getStatus());
    statement.bindStringOrNull(15 + start, model.getBelongDate());
    statement.bindLong(16 + start, model.isBatCheck() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ScAssetOrder model) {
    // Parameters 1 to 16 fill the SET list in column order.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOrderID());
    statement.bindLong(3, model.getAssetID());
    statement.bindStringOrNull(4, model.getAssetName());
    statement.bindLong(5, model.getStockQty());
    statement.bindStringOrNull(6, model.getAssetCode());
    statement.bindNumberOrNull(7, model.getQty());
    statement.bindLong(8, model.getUnitID());
    statement.bindStringOrNull(9, model.getUnitName());
    statement.bindStringOrNull(10, model.getProjectName());
    statement.bindStringOrNull(11, model.getToProjectName());
    statement.bindStringOrNull(12, model.getClassName());
    statement.bindStringOrNull(13, model.getCycleType());
    statement.bindLong(14, model.getStatus());
    statement.bindStringOrNull(15, model.getBelongDate());
    statement.bindLong(16, model.isBatCheck() ? 1 : 0);
    // Parameters 17 and 18 fill the WHERE clause from the same model values used in the SET list.
    // A model with id 5 and orderID "A" therefore updates only the row keyed (5, "A"), and an
    // update through this adapter never moves a row to a different key.
    statement.bindLong(17, model.getId());
    statement.bindStringOrNull(18, model.getOrderID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ScAssetOrder model) {
    // Binds the two placeholders of getDeleteStatementQuery in key order, id first, then orderID.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOrderID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ScAssetOrder model) {
    // getIntOrDefault and getStringOrDefault fall back to the cursor's default value when the
    // column is missing or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setOrderID(cursor.getStringOrDefault("orderID"));
    model.setAssetID(cursor.getIntOrDefault("assetID"));
    model.setAssetName(cursor.getStringOrDefault("assetName"));
    model.setStockQty(cursor.getIntOrDefault("stockQty"));
    model.setAssetCode(cursor.getStringOrDefault("assetCode"));
    // Passing null as the default keeps a NULL qty as null rather than a number, matching how qty
    // is written.
    model.setQty(cursor.getIntOrDefault("qty", null));
    model.setUnitID(cursor.getIntOrDefault("unitID"));
    model.setUnitName(cursor.getStringOrDefault("unitName"));
    model.setProjectName(cursor.getStringOrDefault("projectName"));
    model.setToProjectName(cursor.getStringOrDefault("toProjectName"));
    model.setClassName(cursor.getStringOrDefault("className"));
    model.setCycleType(cursor.getStringOrDefault("cycleType"));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setBelongDate(cursor.getStringOrDefault("belongDate"));
    int index_isBatCheck = cursor.getColumnIndex("isBatCheck");
    // A missing column (index -1) or a NULL value both leave isBatCheck false; only a stored value
    // is read with getBoolean.
    if(index_isBatCheck != -1 && !cursor.isNull(index_isBatCheck)) {
      model.setBatCheck(cursor.getBoolean(index_isBatCheck));
    } else {
      model.setBatCheck(false);
    }
  }

  @Override
  public final boolean exists(ScAssetOrder model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's (id, orderID) key; hasData is true when that count
    // query returns a row with a non-zero result.
    return SQLite.selectCountOf()
    .from(ScAssetOrder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ScAssetOrder model) {
    // Both key columns are ANDed, so a row matches only when id and orderID are both equal.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    clause.and(orderID.eq(model.getOrderID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ScAssetOrder`(`id`,`orderID`,`assetID`,`assetName`,`stockQty`,`assetCode`,`qty`,`unitID`,`unitName`,`projectName`,`toProjectName`,`className`,`cycleType`,`status`,`belongDate`,`isBatCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation calls leave an existing table and its rows alone.
    return "CREATE TABLE IF NOT EXISTS `ScAssetOrder`(`id` INTEGER, `orderID` TEXT, `assetID` INTEGER, `assetName` TEXT, `stockQty` INTEGER, `assetCode` TEXT, `qty` INTEGER, `unitID` INTEGER, `unitName` TEXT, `projectName` TEXT, `toProjectName` TEXT, `className` TEXT, `cycleType` TEXT, `status` INTEGER, `belongDate` TEXT, `isBatCheck` INTEGER, PRIMARY KEY(`id`, `orderID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ScAssetOrder` WHERE `id`=? AND `orderID`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ScAssetOrder` SET `id`=?,`orderID`=?,`assetID`=?,`assetName`=?,`stockQty`=?,`assetCode`=?,`qty`=?,`unitID`=?,`unitName`=?,`projectName`=?,`toProjectName`=?,`className`=?,`cycleType`=?,`status`=?,`belongDate`=?,`isBatCheck`=? WHERE `id`=? AND `orderID`=?";
  }
}
