/*
 * Stand-in for cn.ittiger.database.SQLiteDB (the ittiger ORM is not served here): a small working
 * ORM over android.database.sqlite. save(entity) keeps an object as a row of the table named after
 * its class, one column per instance field (int/long as INTEGER, others as TEXT, a field "id" as
 * the primary key); the table is made on first use and values go in as parameters.
 */
package cn.ittiger.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SQLiteDB {
    private final SQLiteDatabase db;

    SQLiteDB(SQLiteDatabase db) {
        this.db = db;
    }

    /** Inserts the entity; returns the new row id, or -1 when the row could not be inserted. */
    public long save(Object entity) {
        String table = entity.getClass().getSimpleName();
        List<String> columns = new ArrayList<>();
        ContentValues values = new ContentValues();
        try {
            for (Field f : entity.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                boolean integer = t == int.class || t == long.class || t == Integer.class || t == Long.class;
                columns.add("\"" + f.getName() + "\" " + (integer ? "INTEGER" : "TEXT")
                        + (f.getName().equals("id") ? " PRIMARY KEY" : ""));
                Object v = f.get(entity);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (integer) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + String.join(", ", columns) + ")");
        return db.insert("\"" + table + "\"", null, values);
    }
}
