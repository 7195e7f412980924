/*
 * SQLiteOpenHelper for a database whose name and version the caller passes. onCreate makes the
 * banksearch table for gallery search history. onUpgrade does nothing, so raising the version
 * leaves the schema unchanged.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

    public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 图库搜索记录：_id, text, time
        db.execSQL("create table if not exists banksearch(_id integer primary key autoincrement, text text, time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
