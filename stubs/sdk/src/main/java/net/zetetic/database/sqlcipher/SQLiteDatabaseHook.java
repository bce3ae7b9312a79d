// Stand-in for SQLCipher's SQLiteDatabaseHook (sqlcipher-android's native code can't load on the JVM).
package net.zetetic.database.sqlcipher;

/**
 * Runs on each new connection, before and after the key would be applied.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
