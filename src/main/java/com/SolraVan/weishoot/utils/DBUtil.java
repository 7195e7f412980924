/*
 * Thin static wrappers over SQLiteDatabase insert, delete and rawQuery. They take the WHERE text
 * as a ready-made string with no bound arguments.
 */
package com.SolraVan.weishoot.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {

    public static long insertData(SQLiteDatabase db, String table, ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return db.insert(table, null, values);
    }

    public static int deleteData(SQLiteDatabase db, String table, String where) {
        return db.delete(table, where, null);
    }

    /**
     * where 可以带 order by，所以拼在 where 后面执行
     */
    public static Cursor selectData(SQLiteDatabase db, String table, String[] columns, String where) {
        StringBuilder sql = new StringBuilder("select ");
        // Null or empty columns select everything with *. Otherwise the names are joined with
        // commas, so {"id","name"} on table t gives "select id,name from t".
        if (columns == null || columns.length == 0) {
            sql.append("*");
        } else {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(",");
                }
                sql.append(columns[i]);
            }
        }
        sql.append(" from ").append(table);
        if (where != null && where.trim().length() > 0) {
            sql.append(" where ").append(where);
        }
        return db.rawQuery(sql.toString(), null);
    }
}
