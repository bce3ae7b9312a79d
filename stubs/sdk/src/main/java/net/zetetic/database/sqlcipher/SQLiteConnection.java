// Stand-in for SQLCipher's SQLiteConnection (sqlcipher-android's native code can't load on the JVM): hands SQL on to android.database.sqlite.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.os.CancellationSignal;

/**
 * The connection an open hook works on.
 */
public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The first column of the first row as text, or null when the statement gives no row.
     */
    public String executeForString(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        String[] args = new String[bindArgs == null ? 0 : bindArgs.length];
        for (int i = 0; i < args.length; i++) args[i] = bindArgs[i] == null ? null : bindArgs[i].toString();
        try (Cursor cursor = db.rawQuery(sql, args, cancellationSignal)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
