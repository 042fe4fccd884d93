/*
 * Maps Banner objects to the SQLite table Banner for DBFlow, using projectId, title and bigPic
 * together as a composite primary key. The bind methods copy the getters into statement
 * placeholders in the column order of the SQL strings, and loadFromCursor copies columns back
 * through the setters. The placeholder positions in each SQL string must line up with its bind
 * method.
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

public final class Banner_Table extends ModelAdapter<Banner> {

  public static final Property<Integer> projectId = new Property<Integer>(Banner.class, "projectId");

  public static final Property<String> title = new Property<String>(Banner.class, "title");

  public static final Property<String> bigPic = new Property<String>(Banner.class, "bigPic");

  public static final Property<String> sourceUrl = new Property<String>(Banner.class, "sourceUrl");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{projectId,title,bigPic,sourceUrl};

  public Banner_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Banner> getModelClass() {
    return Banner.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // After quoteIfNeeded, bare and backtick-quoted names both match. Unknown names throw.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`projectId`":
        return projectId;
      case "`title`":
        return title;
      case "`bigPic`":
        return bigPic;
      case "`sourceUrl`":
        return sourceUrl;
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
    return "`Banner`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Banner model) {
    values.put("`projectId`", model.getProjectId());
    values.put("`title`", model.getTitle());
    values.put("`bigPic`", model.getBigPic());
    values.put("`sourceUrl`", model.getSourceUrl());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Banner model, int start) {
    // With start 0, projectId binds to 1 and sourceUrl to 4, the INSERT column order. start shifts
    // all four positions when several rows share one statement.
    statement.bindLong(1 + start, model.getProjectId());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindStringOrNull(3 + start, model.getBigPic());
    statement.bindStringOrNull(4 + start, model.getSourceUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Banner model) {
    // Positions 1 to 4 fill the SET list, and 5 to 7 fill the three-column WHERE key.
    statement.bindLong(1, model.getProjectId());
    statement.bindStringOrNull(2, model.getTitle());
    statement.bindStringOrNull(3, model.getBigPic());
    statement.bindStringOrNull(4, model.getSourceUrl());
    // The WHERE values come from the model's current key fields. If title or bigPic was changed on
    // the model, the update matches a row holding the new values, not the row the object was
    // loaded from.
    statement.bindLong(5, model.getProjectId());
    statement.bindStringOrNull(6, model.getTitle());
    statement.bindStringOrNull(7, model.getBigPic());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Banner model) {
    // Binds the three key columns in the order of the WHERE clause in the delete query.
    statement.bindLong(1, model.getProjectId());
    statement.bindStringOrNull(2, model.getTitle());
    statement.bindStringOrNull(3, model.getBigPic());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Banner model) {
    // Missing or NULL columns give 0 for projectId and null for the strings.
    model.setProjectId(cursor.getIntOrDefault("projectId"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setBigPic(cursor.getStringOrDefault("bigPic"));
    model.setSourceUrl(cursor.getStringOrDefault("sourceUrl"));
  }

  @Override
  public final boolean exists(Banner model, DatabaseWrapper wrapper) {
    // Counts rows that match all three key values of the model.
    return SQLite.selectCountOf()
    .from(Banner.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Banner model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The three equalities are joined with AND, matching PRIMARY KEY(projectId, title, bigPic).
    // sourceUrl is not part of the key.
    clause.and(projectId.eq(model.getProjectId()));
    clause.and(title.eq(model.getTitle()));
    clause.and(bigPic.eq(model.getBigPic()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `Banner`(`projectId` INTEGER, `title` TEXT, `bigPic` TEXT, `sourceUrl` TEXT, PRIMARY KEY(`projectId`, `title`, `bigPic`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Banner`(`projectId`,`title`,`bigPic`,`sourceUrl`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Banner` SET `projectId`=?,`title`=?,`bigPic`=?,`sourceUrl`=? WHERE `projectId`=? AND `title`=? AND `bigPic`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Banner` WHERE `projectId`=? AND `title`=? AND `bigPic`=?";
  }

  @Override
  public final Banner newInstance() {
    return new Banner();
  }
}
