/*
 * Keeps a search history of plain strings in a records table inside its own records.db, created by
 * the nested RecordHelper. Every method opens the database, runs one query or change, and closes
 * it again, so no connection is held between calls. Lists come back in insertion order by the
 * autoincrement id.
 */
package com.SolraVan.weishoot.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */
public class RecordsDao {
    private static final String TABLE = "records";
    private final RecordHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordHelper(context);
    }

    public void addRecords(String record) {
        // Exact duplicates are skipped by a lookup before the insert; the table itself has no
        // unique constraint.
        if (isHasRecord(record)) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", record);
        db.insert(TABLE, null, values);
        db.close();
    }

    public boolean isHasRecord(String record) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, null, "name = ?", new String[]{record}, null, null, null);
        boolean has = cursor.moveToNext();
        cursor.close();
        db.close();
        return has;
    }

    public List<String> getRecordsList() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Ordered by id ascending, so the oldest search comes first.
        Cursor cursor = db.query(TABLE, new String[]{"name"}, null, null, null, null, "id asc");
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<String> querySimlarRecord(String record) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Substring match via LIKE. A % or _ inside record also acts as a wildcard, and SQLite's
        // LIKE ignores ASCII case by default.
        Cursor cursor = db.query(TABLE, new String[]{"name"}, "name like ?", new String[]{"%" + record + "%"}, null, null, "id asc");
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    public void deleteOneRecords(String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row whose name equals record exactly.
        db.delete(TABLE, "name = ?", new String[]{record});
        db.close();
    }

    public void deleteAllRecords() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE, null, null);
        db.close();
    }

    /**
     * Version 1 with an empty onUpgrade; the table is created only when the file is first made.
     */
    private static class RecordHelper extends SQLiteOpenHelper {

        RecordHelper(Context context) {
            super(context, "records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + TABLE + "(id integer primary key autoincrement, name varchar(200))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
