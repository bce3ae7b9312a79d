// Stand-in for SQLCipher's SQLiteQueryBuilder (sqlcipher-android's native code can't load on the JVM): android.database.sqlite's builder run on the handed-on database.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

/**
 * Builds a SELECT from tables and WHERE parts, and runs it on an {@link SQLiteDatabase}.
 */
public class SQLiteQueryBuilder extends android.database.sqlite.SQLiteQueryBuilder {

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        return query(db.db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder, String limit) {
        return query(db.db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }
}
