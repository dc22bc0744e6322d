/*
 * Stand-in for cn.ittiger.database.SQLiteDBConfig (the ittiger ORM is not served here): the
 * context and the name of the database file.
 */
package cn.ittiger.database;

import android.content.Context;

public class SQLiteDBConfig {
    final Context context;
    final String dbName;

    public SQLiteDBConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
