/*
 * Opens the app's SQLite database under a fixed file name and schema version, and hands schema
 * creation, upgrade and bulk deletion to a ProjectTable built without a Context. Only the
 * ProjectTable methods that take a database argument are used here, so this helper never depends
 * on ProjectTable opening its own connection.
 */
package com.obmelin.yoco.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "yocodroid.db";
    public static final int DATABASE_VERSION_NO = 2;
    public static final String TAG = "DbHelper";
    Context     mContext;

    /**
     * Built with the no-argument constructor, so its own mDbHelper stays null; only the table
     * methods that take a database argument work on it.
     */
    ProjectTable mProjectTable = new ProjectTable();

    public DbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION_NO);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        mProjectTable.createProjectTable(db);
    }

    public void deleteAll() {

        // Opens a writable connection, removes every project row, and closes the connection in
        // finally even if the delete throws.
        SQLiteDatabase sqLiteDatabase= getWritableDatabase();
        try {
            mProjectTable.deleteProjects(sqLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 creates the project table; any other old version leaves
        // the schema as it is.
        if (oldVersion == 1) {
            mProjectTable.createProjectTable(sqLiteDatabase);
        }

    }

}
