/*
 * Maps Member objects to and from a SQLite table with 25 columns keyed by the integer id, through
 * DBFlow's ModelAdapter contract. The static Property fields name each column for typed queries.
 * ALL_COLUMN_PROPERTIES, the SQL strings and every bind method share one column order, so position
 * N in a binder is the N-th column of the INSERT and UPDATE text. Writes go through the statement
 * binders or ContentValues. Reads come back through loadFromCursor into an instance from
 * newInstance, and exists, update and delete all find a row by id alone.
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

/**
 * Adapter built with the DatabaseDefinition it belongs to; it holds no per-row state, only the
 * shared static column descriptors, so one instance serves every Member.
 */
public final class Member_Table extends ModelAdapter<Member> {

  /**
   * Primary key column; getPrimaryConditionClause and the UPDATE and DELETE texts all match rows
   * on this value only.
   */
  public static final Property<Integer> id = new Property<Integer>(Member.class, "id");

  public static final Property<Integer> parentId = new Property<Integer>(Member.class, "parentId");

  public static final Property<String> parentName = new Property<String>(Member.class, "parentName");

  public static final Property<String> realName = new Property<String>(Member.class, "realName");

  public static final Property<Integer> levelId = new Property<Integer>(Member.class, "levelId");

  public static final Property<String> ofUserName = new Property<String>(Member.class, "ofUserName");

  public static final Property<String> levelName = new Property<String>(Member.class, "levelName");

  /**
   * Unlike the other *Id columns this one is String-typed and stored as TEXT, so it is bound with
   * bindStringOrNull and compared as text in queries.
   */
  public static final Property<String> groupId = new Property<String>(Member.class, "groupId");

  public static final Property<String> groupName = new Property<String>(Member.class, "groupName");

  public static final Property<Integer> type = new Property<Integer>(Member.class, "type");

  public static final Property<String> address = new Property<String>(Member.class, "address");

  public static final Property<Integer> managerId = new Property<Integer>(Member.class, "managerId");

  public static final Property<String> managerName = new Property<String>(Member.class, "managerName");

  public static final Property<Integer> departmentId = new Property<Integer>(Member.class, "departmentId");

  public static final Property<String> departmentName = new Property<String>(Member.class, "departmentName");

  public static final Property<Integer> areaId = new Property<Integer>(Member.class, "areaId");

  public static final Property<String> areaName = new Property<String>(Member.class, "areaName");

  public static final Property<String> photo = new Property<String>(Member.class, "photo");

  public static final Property<String> note = new Property<String>(Member.class, "note");

  public static final Property<String> loginName = new Property<String>(Member.class, "loginName");

  public static final Property<String> mobile = new Property<String>(Member.class, "mobile");

  /**
   * visitTime and operationTime are Long values kept in INTEGER columns, bound with bindLong and
   * read back with getLongOrDefault.
   */
  public static final Property<Long> visitTime = new Property<Long>(Member.class, "visitTime");

  public static final Property<Integer> companyId = new Property<Integer>(Member.class, "companyId");

  /**
   * Boolean kept in an INTEGER column: writes store 1 for true and 0 for false, and loadFromCursor
   * turns a NULL or absent value into false.
   */
  public static final Property<Boolean> status = new Property<Boolean>(Member.class, "status");

  public static final Property<Long> operationTime = new Property<Long>(Member.class, "operationTime");

  /**
   * Order here matches the INSERT column list and the bind positions 1 to 25. Adding or reordering
   * a column means changing this array, all three SQL texts, both statement binders,
   * bindToInsertValues and loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, parentId, parentName, realName, levelId, ofUserName, levelName, groupId, groupName, type, address, managerId, managerName, departmentId, departmentName, areaId, areaName, photo, note, loginName, mobile, visitTime, companyId, status, operationTime};

  public Member_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Member> getModelClass() {
    return Member.class;
  }

  /**
   * Accepts a column name with or without backticks: quoteIfNeeded turns "realName" into
   * "`realName`", which then matches a case label, and a name already wrapped in backticks matches
   * the same way.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`parentName`": {
        return parentName;
      }
      case "`realName`": {
        return realName;
      }
      case "`levelId`": {
        return levelId;
      }
      case "`ofUserName`": {
        return ofUserName;
      }
      case "`levelName`": {
        return levelName;
      }
      case "`groupId`": {
        return groupId;
      }
      case "`groupName`": {
        return groupName;
      }
      case "`type`": {
        return type;
      }
      case "`address`": {
        return address;
      }
      case "`managerId`": {
        return managerId;
      }
      case "`managerName`": {
        return managerName;
      }
      case "`departmentId`": {
        return departmentId;
      }
      case "`departmentName`": {
        return departmentName;
      }
      case "`areaId`": {
        return areaId;
      }
      case "`areaName`": {
        return areaName;
      }
      case "`photo`": {
        return photo;
      }
      case "`note`": {
        return note;
      }
      case "`loginName`": {
        return loginName;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`visitTime`": {
        return visitTime;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`status`": {
        return status;
      }
      case "`operationTime`": {
        return operationTime;
      }
      // Any other name ends here, including a column of another table or one in different letter
      // case, since a String switch is case-sensitive and "RealName" does not match "`realName`".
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
    return "`Member`";
  }

  /**
   * Fills the 25 placeholders of getCompiledStatementQuery, shifted by start: with start 0, id
   * goes to position 1 and operationTime to 25; with start 1 they go to 2 and 26. Integer fields
   * use bindLong, and text fields use bindStringOrNull, so a null field becomes SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Member model,
      int start) {
    databaseStatement.bindLong(1 + start,model.getId());
    databaseStatement.bindLong(2 + start,model.getParentId());
    databaseStatement.bindStringOrNull(3 + start,model.getParentName());
    databaseStatement.bindStringOrNull(4 + start,model.getRealName());
    databaseStatement.bindLong(5 + start,model.getLevelId());
    databaseStatement.bindStringOrNull(6 + start,model.getOfUserName());
    databaseStatement.bindStringOrNull(7 + start,model.getLevelName());
    databaseStatement.bindStringOrNull(8 + start,model.getGroupId());
    databaseStatement.bindStringOrNull(9 + start,model.getGroupName());
    databaseStatement.bindLong(10 + start,model.getType());
    databaseStatement.bindStringOrNull(11 + start,model.getAddress());
    databaseStatement.bindLong(12 + start,model.getManagerId());
    databaseStatement.bindStringOrNull(13 + start,model.getManagerName());
    databaseStatement.bindLong(14 + start,model.getDepartmentId());
    databaseStatement.bindStringOrNull(15 + start,model.getDepartmentName());
    databaseStatement.bindLong(16 + start,model.getAreaId());
    databaseStatement.bindStringOrNull(17 + start,model.getAreaName());
    databaseStatement.bindStringOrNull(18 + start,model.getPhoto());
    databaseStatement.bindStringOrNull(19 + start,model.getNote());
    databaseStatement.bindStringOrNull(20 + start,model.getLoginName());
    databaseStatement.bindStringOrNull(21 + start,model.getMobile());
    databaseStatement.bindLong(22 + start,model.getVisitTime());
    databaseStatement.bindLong(23 + start,model.getCompanyId());
    // SQLite has no boolean type, so status is written as 1L or 0L; the update binder uses the
    // same mapping, and bindToInsertValues writes it as 1 or 0.
    databaseStatement.bindLong(24 + start, model.isStatus() ? 1L : 0L);
    databaseStatement.bindLong(25 + start,model.getOperationTime());
  }

  /**
   * Positions 1 to 25 fill the SET list of getUpdateStatementQuery in column order, with no start
   * offset.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Member model) {
    databaseStatement.bindLong(1,model.getId());
    databaseStatement.bindLong(2,model.getParentId());
    databaseStatement.bindStringOrNull(3,model.getParentName());
    databaseStatement.bindStringOrNull(4,model.getRealName());
    databaseStatement.bindLong(5,model.getLevelId());
    databaseStatement.bindStringOrNull(6,model.getOfUserName());
    databaseStatement.bindStringOrNull(7,model.getLevelName());
    databaseStatement.bindStringOrNull(8,model.getGroupId());
    databaseStatement.bindStringOrNull(9,model.getGroupName());
    databaseStatement.bindLong(10,model.getType());
    databaseStatement.bindStringOrNull(11,model.getAddress());
    databaseStatement.bindLong(12,model.getManagerId());
    databaseStatement.bindStringOrNull(13,model.getManagerName());
    databaseStatement.bindLong(14,model.getDepartmentId());
    databaseStatement.bindStringOrNull(15,model.getDepartmentName());
    databaseStatement.bindLong(16,model.getAreaId());
    databaseStatement.bindStringOrNull(17,model.getAreaName());
    databaseStatement.bindStringOrNull(18,model.getPhoto());
    databaseStatement.bindStringOrNull(19,model.getNote());
    databaseStatement.bindStringOrNull(20,model.getLoginName());
    databaseStatement.bindStringOrNull(21,model.getMobile());
    databaseStatement.bindLong(22,model.getVisitTime());
    databaseStatement.bindLong(23,model.getCompanyId());
    databaseStatement.bindLong(24, model.isStatus() ? 1L : 0L);
    databaseStatement.bindLong(25,model.getOperationTime());
    // The 26th placeholder is the WHERE `id`=? clause. Binding the id again makes the statement
    // rewrite the row whose id equals the model's id, and because the SET `id` value is the same
    // number, the key stays unchanged.
    databaseStatement.bindLong(26,model.getId());
  }

  /**
   * getDeleteStatementQuery has a single placeholder, so the id alone decides which row is
   * removed.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Member model) {
    databaseStatement.bindLong(1,model.getId());
  }

  /**
   * Keys carry backticks to match the quoted column names in the table definition; null strings
   * from the getters go in as null entries.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Member model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`parentId`", model.getParentId());
    contentValues.put("`parentName`", model.getParentName());
    contentValues.put("`realName`", model.getRealName());
    contentValues.put("`levelId`", model.getLevelId());
    contentValues.put("`ofUserName`", model.getOfUserName());
    contentValues.put("`levelName`", model.getLevelName());
    contentValues.put("`groupId`", model.getGroupId());
    contentValues.put("`groupName`", model.getGroupName());
    contentValues.put("`type`", model.getType());
    contentValues.put("`address`", model.getAddress());
    contentValues.put("`managerId`", model.getManagerId());
    contentValues.put("`managerName`", model.getManagerName());
    contentValues.put("`departmentId`", model.getDepartmentId());
    contentValues.put("`departmentName`", model.getDepartmentName());
    contentValues.put("`areaId`", model.getAreaId());
    contentValues.put("`areaName`", model.getAreaName());
    contentValues.put("`photo`", model.getPhoto());
    contentValues.put("`note`", model.getNote());
    contentValues.put("`loginName`", model.getLoginName());
    contentValues.put("`mobile`", model.getMobile());
    contentValues.put("`visitTime`", model.getVisitTime());
    contentValues.put("`companyId`", model.getCompanyId());
    // Stored as int 1 or 0 to match the INTEGER column, the same encoding the statement binders
    // use.
    contentValues.put("`status`", model.isStatus() ? 1 : 0);
    contentValues.put("`operationTime`", model.getOperationTime());
  }

  /**
   * Reads each column by name, not by position, so the cursor may list columns in any order. The
   * *OrDefault getters give the type's default, 0 or null, when a column is missing or NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Member model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setParentId(cursor.getIntOrDefault("parentId"));
    model.setParentName(cursor.getStringOrDefault("parentName"));
    model.setRealName(cursor.getStringOrDefault("realName"));
    model.setLevelId(cursor.getIntOrDefault("levelId"));
    model.setOfUserName(cursor.getStringOrDefault("ofUserName"));
    model.setLevelName(cursor.getStringOrDefault("levelName"));
    model.setGroupId(cursor.getStringOrDefault("groupId"));
    model.setGroupName(cursor.getStringOrDefault("groupName"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setManagerId(cursor.getIntOrDefault("managerId"));
    model.setManagerName(cursor.getStringOrDefault("managerName"));
    model.setDepartmentId(cursor.getIntOrDefault("departmentId"));
    model.setDepartmentName(cursor.getStringOrDefault("departmentName"));
    model.setAreaId(cursor.getIntOrDefault("areaId"));
    model.setAreaName(cursor.getStringOrDefault("areaName"));
    model.setPhoto(cursor.getStringOrDefault("photo"));
    model.setNote(cursor.getStringOrDefault("note"));
    model.setLoginName(cursor.getStringOrDefault("loginName"));
    model.setMobile(cursor.getStringOrDefault("mobile"));
    model.setVisitTime(cursor.getLongOrDefault("visitTime"));
    model.setCompanyId(cursor.getIntOrDefault("companyId"));
    // status gets its own lookup because it needs getBoolean. An index of -1 means the cursor
    // lacks the column, NULL means no value, and both leave status false.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getBoolean(index_status));
    } else {
      model.setStatus(false);
    }
    model.setOperationTime(cursor.getLongOrDefault("operationTime"));
  }

  /**
   * Runs a COUNT query for rows whose id equals the model's id on the given wrapper and reports
   * whether one is found; no other field plays a part.
   */
  @Override
  public final boolean exists(Member model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Member.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds a single id = value condition from the model; since id is the only key, two Member
   * objects with the same id address the same row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Member model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The key is PRIMARY KEY(`id`) with no AUTOINCREMENT, so each stored id is the one bound from
    // the model. IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `Member`(`id` INTEGER, `parentId` INTEGER, `parentName` TEXT, `realName` TEXT, `levelId` INTEGER, `ofUserName` TEXT, `levelName` TEXT, `groupId` TEXT, `groupName` TEXT, `type` INTEGER, `address` TEXT, `managerId` INTEGER, `managerName` TEXT, `departmentId` INTEGER, `departmentName` TEXT, `areaId` INTEGER, `areaName` TEXT, `photo` TEXT, `note` TEXT, `loginName` TEXT, `mobile` TEXT, `visitTime` INTEGER, `companyId` INTEGER, `status` INTEGER, `operationTime` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Plain INSERT with 25 placeholders in ALL_COLUMN_PROPERTIES order; inserting a model whose id
    // already exists breaks the primary key constraint rather than replacing the row.
    return "INSERT INTO `Member`(`id`,`parentId`,`parentName`,`realName`,`levelId`,`ofUserName`,`levelName`,`groupId`,`groupName`,`type`,`address`,`managerId`,`managerName`,`departmentId`,`departmentName`,`areaId`,`areaName`,`photo`,`note`,`loginName`,`mobile`,`visitTime`,`companyId`,`status`,`operationTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 26 placeholders: the 25 SET values followed by the id in the WHERE clause, matching
    // bindToUpdateStatement.
    return "UPDATE `Member` SET `id`=?,`parentId`=?,`parentName`=?,`realName`=?,`levelId`=?,`ofUserName`=?,`levelName`=?,`groupId`=?,`groupName`=?,`type`=?,`address`=?,`managerId`=?,`managerName`=?,`departmentId`=?,`departmentName`=?,`areaId`=?,`areaName`=?,`photo`=?,`note`=?,`loginName`=?,`mobile`=?,`visitTime`=?,`companyId`=?,`status`=?,`operationTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Member` WHERE `id`=?";
  }

  /**
   * Returns an empty instance that loadFromCursor then fills field by field.
   */
  @Override
  public final Member newInstance() {
    return new Member();
  }
}
