/*
 * Keeps one process-wide writable SQLite database with a single schools table of name, id and code
 * text columns, and offers static helpers to add a row or empty that table. Every helper goes
 * through getDataBase, which opens the database on first use with the application context, so
 * callers need no setup step.
 */
package cn.welraria.login.model.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.welraria.common.BaseApplincation;

public class DBOpenHelper extends SQLiteOpenHelper {
    public static SQLiteDatabase sDatabase;

    /**
     * Opens only on the first call and reuses the cached handle afterwards; opening at version 2
     * runs onCreate when the file does not exist yet.
     */
    public static SQLiteDatabase getDataBase() {
        if (sDatabase == null) {
            DBOpenHelper helper = new DBOpenHelper(BaseApplincation.getInstance(), "schools", null,
                    2);
            sDatabase = helper.getWritableDatabase();
        }
        return sDatabase;
    }

    private DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table schools(name varchar(20),id varchar(20),code varchar(20))";
        db.execSQL(sql);
    }

    public static void insertData(String name, String id, String code) {
        SQLiteDatabase database = getDataBase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("id", id);
        values.put("code", code);
        database.insert("schools", null, values);
    }

    public static void clearData() {
        SQLiteDatabase database = getDataBase();
        // A null where clause deletes every row but keeps the table.
        database.delete("schools", null, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
