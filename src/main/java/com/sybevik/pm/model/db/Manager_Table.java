/*
 * Maps Manager objects onto the SQLite table `Manager` for the DBFlow library, with one typed
 * Property per column. The SQL strings near the end fix the column order. Each binding method
 * writes the model's getters to placeholders in that same order, so the insert, update and delete
 * statements built from those strings get their values at matching indexes. loadFromCursor works
 * the other way, reading a row back into a Manager by column name. A row is identified only by
 * `id`, which is the primary key and the target of update, delete and the existence check.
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

public final class Manager_Table extends ModelAdapter<Manager> {
  /**
   * Each Property ties a column name to Manager. Query builders use these in conditions, as
   * getPrimaryConditionClause does with id.eq.
   */
  public static final Property<Integer> id = new Property<Integer>(Manager.class, "id");

  public static final Property<String> loginName = new Property<String>(Manager.class, "loginName");

  public static final Property<String> realName = new Property<String>(Manager.class, "realName");

  public static final Property<String> oFUserName = new Property<String>(Manager.class, "oFUserName");

  public static final Property<Integer> type = new Property<Integer>(Manager.class, "type");

  public static final Property<String> sex = new Property<String>(Manager.class, "sex");

  public static final Property<String> email = new Property<String>(Manager.class, "email");

  public static final Property<String> mobile = new Property<String>(Manager.class, "mobile");

  public static final Property<String> weixin = new Property<String>(Manager.class, "weixin");

  public static final Property<String> roleList = new Property<String>(Manager.class, "roleList");

  public static final Property<String> roleName = new Property<String>(Manager.class, "roleName");

  public static final Property<String> note = new Property<String>(Manager.class, "note");

  public static final Property<String> photo = new Property<String>(Manager.class, "photo");

  public static final Property<String> sign = new Property<String>(Manager.class, "sign");

  public static final Property<String> departmentId = new Property<String>(Manager.class, "departmentId");

  public static final Property<String> departmentName = new Property<String>(Manager.class, "departmentName");

  public static final Property<Boolean> status = new Property<Boolean>(Manager.class, "status");

  public static final Property<Long> operationTime = new Property<Long>(Manager.class, "operationTime");

  /**
   * Lists the columns in the same order as getCreationQuery and the insert placeholders. Adding a
   * column means updating this array, the switch in getProperty, every bind method, loadFromCursor
   * and all four SQL strings together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,loginName,realName,oFUserName,type,sex,email,mobile,weixin,roleList,roleName,note,photo,sign,departmentId,departmentName,status,operationTime}
;

  public Manager_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Manager> getModelClass() {
    return Manager.class;
  }

  @SuppressWarnings({ "unchecked", "CheckResult" })
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "loginName" and "`loginName`" reach
    // case "`loginName`". A column name that is not in this table falls to default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
      return id;
      case "`loginName`":
      return loginName;
      case "`realName`":
      return realName;
      case "`oFUserName`":
      return oFUserName;
      case "`type`":
      return type;
      case "`sex`":
      return sex;
      case "`email`":
      return email;
      case "`mobile`":
      return mobile;
      case "`weixin`":
      return weixin;
      case "`roleList`":
      return roleList;
      case "`roleName`":
      return roleName;
      case "`note`":
      return note;
      case "`photo`":
      return photo;
      case "`sign`":
      return sign;
      case "`departmentId`":
      return departmentId;
      case "`departmentName`":
      return departmentName;
      case "`status`":
      return status;
      case "`operationTime`":
      return operationTime;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`Manager`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Manager model) {
    // ContentValues keys use the same backtick quoting as the SQL strings.
    values.put("`id`", model.getId());
    values.put("`loginName`", model.getLoginName());
    values.put("`realName`", model.getRealName());
    values.put("`oFUserName`", model.getOFUserName());
    values.put("`type`", model.getType());
    values.put("`sex`", model.getSex());
    values.put("`email`", model.getEmail());
    values.put("`mobile`", model.getMobile());
    values.put("`weixin`", model.getWeixin());
    values.put("`roleList`", model.getRoleList());
    values.put("`roleName`", model.getRoleName());
    values.put("`note`", model.getNote());
    values.put("`photo`", model.getPhoto());
    values.put("`sign`", model.getSign());
    values.put("`departmentId`", model.getDepartmentId());
    values.put("`departmentName`", model.getDepartmentName());
    // The boolean status is stored as the integer 1 or 0 to suit the INTEGER column;
    // loadFromCursor turns it back into a boolean with getBoolean.
    values.put("`status`", model.isStatus() ? 1 : 0);
    values.put("`operationTime`", model.getOperationTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Manager model,
      int start) {
    // Indexes are 1-based and shifted by start. With start 0, id lands on placeholder 1 and
    // operationTime on 18, which is the column order of getCompiledStatementQuery; with start 2
    // they land on 3 and 20.
    sqLiteStatement.bindLong(1 + start, model.getId());
    sqLiteStatement.bindStringOrNull(2 + start, model.getLoginName());
    sqLiteStatement.bindStringOrNull(3 + start, model.getRealName());
    sqLiteStatement.bindStringOrNull(4 + start, model.getOFUserName());
    sqLiteStatement.bindLong(5 + start, model.getType());
    sqLiteStatement.bindStringOrNull(6 + start, model.getSex());
    sqLiteStatement.bindStringOrNull(7 + start, model.getEmail());
    sqLiteStatement.bindStringOrNull(8 + start, model.getMobile());
    sqLiteStatement.bindStringOrNull(9 + start, model.getWeixin());
    sqLiteStatement.bindStringOrNull(10 + start, model.getRoleList());
    sqLiteStatement.bindStringOrNull(11 + start, model.getRoleName());
    sqLiteStatement.bindStringOrNull(12 + start, model.getNote());
    sqLiteStatement.bindStringOrNull(13 + start, model.getPhoto());
    sqLiteStatement.bindStringOrNull(14 + start, model.getSign());
    sqLiteStatement.bindStringOrNull(15 + start, model.getDepartmentId());
    sqLiteStatement.bindStringOrNull(16 + start, model.getDepartmentName());
    sqLiteStatement.bindLong(17 + start, model.isStatus() ? 1 : 0);
    sqLiteStatement.bindLong(18 + start, model.getOperationTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Manager model) {
    // Indexes 1 to 18 fill the SET list of getUpdateStatementQuery in column order.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getLoginName());
    sqLiteStatement.bindStringOrNull(3, model.getRealName());
    sqLiteStatement.bindStringOrNull(4, model.getOFUserName());
    sqLiteStatement.bindLong(5, model.getType());
    sqLiteStatement.bindStringOrNull(6, model.getSex());
    sqLiteStatement.bindStringOrNull(7, model.getEmail());
    sqLiteStatement.bindStringOrNull(8, model.getMobile());
    sqLiteStatement.bindStringOrNull(9, model.getWeixin());
    sqLiteStatement.bindStringOrNull(10, model.getRoleList());
    sqLiteStatement.bindStringOrNull(11, model.getRoleName());
    sqLiteStatement.bindStringOrNull(12, model.getNote());
    sqLiteStatement.bindStringOrNull(13, model.getPhoto());
    sqLiteStatement.bindStringOrNull(14, model.getSign());
    sqLiteStatement.bindStringOrNull(15, model.getDepartmentId());
    sqLiteStatement.bindStringOrNull(16, model.getDepartmentName());
    sqLiteStatement.bindLong(17, model.isStatus() ? 1 : 0);
    sqLiteStatement.bindLong(18, model.getOperationTime());
    // Placeholder 19 is the WHERE `id`=? condition. It takes the model's current id, so the update
    // targets the row with that id and rewrites its id to the same value.
    sqLiteStatement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Manager model) {
    // This is the single placeholder of getDeleteStatementQuery, filled with the row's id.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Manager model) {
    // Columns are looked up by name, not by position. The OrDefault getters fall back to a default
    // value when a column is absent or null, so a cursor over a partial projection does not fail.
    model.setId(cursor.getIntOrDefault("id"));
    model.setLoginName(cursor.getStringOrDefault("loginName"));
    model.setRealName(cursor.getStringOrDefault("realName"));
    model.setOFUserName(cursor.getStringOrDefault("oFUserName"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setSex(cursor.getStringOrDefault("sex"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setMobile(cursor.getStringOrDefault("mobile"));
    model.setWeixin(cursor.getStringOrDefault("weixin"));
    model.setRoleList(cursor.getStringOrDefault("roleList"));
    model.setRoleName(cursor.getStringOrDefault("roleName"));
    model.setNote(cursor.getStringOrDefault("note"));
    model.setPhoto(cursor.getStringOrDefault("photo"));
    model.setSign(cursor.getStringOrDefault("sign"));
    model.setDepartmentId(cursor.getStringOrDefault("departmentId"));
    model.setDepartmentName(cursor.getStringOrDefault("departmentName"));
    // status is read by hand. A missing column (index -1) or an SQL NULL both give false;
    // otherwise getBoolean converts the stored integer.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getBoolean(index_status));
    } else {
      model.setStatus(false);
    }
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
  }

  @Override
  public final boolean exists(Manager model, DatabaseWrapper wrapper) {
    // Runs a COUNT query limited by the primary-key clause, so existence depends only on id and
    // not on the other fields.
    return SQLite.selectCountOf()
    .from(Manager.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Manager model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id goes into the clause, because it is the table's sole primary key.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without error.
    // PRIMARY KEY(`id`) makes an insert of a second row with the same id fail.
    return "CREATE TABLE IF NOT EXISTS `Manager`(`id` INTEGER, `loginName` TEXT, `realName` TEXT, `oFUserName` TEXT, `type` INTEGER, `sex` TEXT, `email` TEXT, `mobile` TEXT, `weixin` TEXT, `roleList` TEXT, `roleName` TEXT, `note` TEXT, `photo` TEXT, `sign` TEXT, `departmentId` TEXT, `departmentName` TEXT, `status` INTEGER, `operationTime` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Holds 18 placeholders, and bindToInsertStatement follows their order.
    return "INSERT INTO `Manager`(`id`,`loginName`,`realName`,`oFUserName`,`type`,`sex`,`email`,`mobile`,`weixin`,`roleList`,`roleName`,`note`,`photo`,`sign`,`departmentId`,`departmentName`,`status`,`operationTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears both in SET and in WHERE, which is why bindToUpdateStatement binds 19 values.
    return "UPDATE `Manager` SET `id`=?,`loginName`=?,`realName`=?,`oFUserName`=?,`type`=?,`sex`=?,`email`=?,`mobile`=?,`weixin`=?,`roleList`=?,`roleName`=?,`note`=?,`photo`=?,`sign`=?,`departmentId`=?,`departmentName`=?,`status`=?,`operationTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Manager` WHERE `id`=?";
  }

  @Override
  public final Manager newInstance() {
    // Supplies an empty Manager that loadFromCursor then fills.
    return new Manager();
  }
}
