// Stand-in for SQLCipher's DatabaseErrorHandler (sqlcipher-android's native code can't load on the JVM).
package net.zetetic.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Told when the database file is found corrupt.
 */
public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
