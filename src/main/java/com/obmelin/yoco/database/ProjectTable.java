/*
 * Keeps project rows (id, account, name, deleted flag) in one SQLite table and reads them back as
 * JSON objects with "name" and "id" keys. Projects are soft-deleted by setting the flag rather
 * than removing the row. The insert, mark and query methods each open their own connection from
 * mDbHelper and close it in finally, so they need the Context constructor. createProjectTable and
 * deleteProjects instead work on a database passed in by DbHelper.
 */
package com.obmelin.yoco.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmelin.yoco.JDOs.ProjectJDO;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProjectTable {

    Context              mContext;
    SharedPreferences    mSP;
    /**
     * Text forms of the flag, used as literals or arguments when queries compare against the
     * deleted column.
     */
    public static final String TRUE            = "1";
    public static final String FALSE           = "0";
    public static final String PROJECT_TABLE   = "project_table";
    public static final String PROJECT_ID      = "project_id";
    public static final String PROJECT_NAME    = "project_name";
    public static final String IS_DELETE       = "is_deleted";
    public static final String ACCOUNT_ID      = "account_id";

    public static final String TAG           = "ProjectTable";

    DbHelper     mDbHelper;

    public ProjectTable() {

    }

    /**
     * Builds its own DbHelper, which every method that opens a connection depends on.
     */
    public ProjectTable(Context context) {
        mContext = context;
        mDbHelper = new DbHelper(mContext);
        mSP = mContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
    }

    public void createProjectTable(SQLiteDatabase database) {

        // project_id is the primary key, so a second row with the same id conflicts;
        // insertProjects resolves that by replacing the row.
        String createProjectTable = "CREATE TABLE " + PROJECT_TABLE + "(" + PROJECT_ID + " text primary key," + ACCOUNT_ID + " text," + PROJECT_NAME + " text," + IS_DELETE + " boolean)";
        database.execSQL(createProjectTable);
    }

    public void insertProjects(ArrayList<ProjectJDO> projectJDOList) {

        SQLiteDatabase sQLiteDatabase = mDbHelper.getWritableDatabase();

        try {

            // All rows commit together: if any insert throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back the whole list.
            sQLiteDatabase.beginTransaction();

            for (ProjectJDO projectJDO : projectJDOList) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(PROJECT_ID, projectJDO.getId());
                contentValues.put(PROJECT_NAME, projectJDO.getName());
                contentValues.put(ACCOUNT_ID, projectJDO.getAccountID());
                // A Java boolean is stored as 1 or 0, which is what the TRUE and FALSE strings are
                // compared against.
                contentValues.put(IS_DELETE, projectJDO.isDeleted());

                // CONFLICT_REPLACE turns each insert into an upsert: a project already stored with
                // the same id is replaced by the new values.
                sQLiteDatabase.insertWithOnConflict(PROJECT_TABLE, PROJECT_ID,
                                                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sQLiteDatabase.endTransaction();
            sQLiteDatabase.close();
        }
    }

    public void deleteProjects(SQLiteDatabase database) {

        String delete = "delete from " + PROJECT_TABLE;
        database.execSQL(delete);
    }

    public void markProjectAsDelete(ArrayList<String> projectIdList, boolean isDeletedFlag) {

        SQLiteDatabase sQLiteDatabase = mDbHelper.getWritableDatabase();

        try {

            // The updates run without a transaction, so an exception stops the loop but keeps the
            // ids already updated; an id with no row changes nothing.
            for (String projectId : projectIdList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(IS_DELETE, isDeletedFlag);
                sQLiteDatabase.update(PROJECT_TABLE, contentValues, PROJECT_ID + "=  ?",
                                      new String[] { projectId });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sQLiteDatabase.close();
        }
    }

    public ArrayList<JSONObject> getActiveProject() {

        SQLiteDatabase sQLiteDatabase = mDbHelper.getReadableDatabase();

        // Matches rows whose flag is not 1, sorted by name; rows whose flag is NULL do not match
        // either, because a comparison with NULL is never true.
        Cursor cursor = sQLiteDatabase.query(PROJECT_TABLE, // a. table
                                             new String[] { PROJECT_NAME, PROJECT_ID }, // b. column names
                                             IS_DELETE + "!=  ?", // c. selections
                                             new String[] { TRUE }, // d. selections args
                                             null, // e. group by
                                             null, // f. having
                                             PROJECT_NAME + " ASC"); // g. order by

        // Stays null when the cursor has no rows, so callers get null rather than an empty list.
        ArrayList<JSONObject> projectJDOsList = null;

        try {

            if (cursor.moveToFirst()) {

                projectJDOsList = new ArrayList<JSONObject>();

                do {

                    JSONObject projectJson = new JSONObject();

                    projectJson.put("name", cursor.getString(0));
                    projectJson.put("id", cursor.getString(1));

                    projectJDOsList.add(projectJson);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            sQLiteDatabase.close();
        }

        // on failure, whatever was read so far is returned
        return projectJDOsList;
    }

    public JSONObject selectOneActiveProject() {

        SQLiteDatabase sQLiteDatabase = mDbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Picks the first project by name among rows whose flag equals 0, and LIMIT 1 keeps
            // the result to at most one row.
            String rawQuery = "select " + PROJECT_NAME + ", " + PROJECT_ID + " from " + PROJECT_TABLE
                              + " WHERE " + IS_DELETE + " = '" + FALSE + "'" + " ORDER BY "
                              + PROJECT_NAME + " ASC LIMIT 1";
            cursor = sQLiteDatabase.rawQuery(rawQuery, null);

            if ((null != cursor) && cursor.moveToFirst()) {
                JSONObject projectJson = new JSONObject();
                projectJson.put("name", cursor.getString(0));
                projectJson.put("id", cursor.getString(1));
                // Returning inside try still runs finally, so the cursor and connection are
                // closed.
                return projectJson;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            sQLiteDatabase.close();
        }

        return null;
    }

    public boolean isThisProjectDeleted(String tempTaskProjectId) {

        SQLiteDatabase sQLiteDatabase = mDbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String rawQuery = "select * from " + PROJECT_TABLE + " WHERE " + PROJECT_ID + " = ?" + " AND "
                              + IS_DELETE + " = '" + FALSE + "'";

            // The project id is bound as a query argument, not concatenated into the SQL.
            cursor = sQLiteDatabase.rawQuery(rawQuery, new String[] { tempTaskProjectId });

            if ((null != cursor) && cursor.moveToFirst()) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            sQLiteDatabase.close();
        }

        // Reached when no row has this id with flag 0, or when the query threw. For example, "p1"
        // stored with flag 0 returns false above; "p1" flagged deleted or absent returns true; an
        // empty id returns false.
        return !tempTaskProjectId.equals("");
    }
}
