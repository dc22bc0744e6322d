/*
 * Stand-in for cn.ittiger.database.SQLiteDBFactory (the ittiger ORM is not served here): opens
 * the database a config names.
 */
package cn.ittiger.database;

public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config.context.openOrCreateDatabase(config.dbName, 0, null));
    }
}
