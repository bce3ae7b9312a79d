/*
 * Gives subclasses table helpers over an SQLCipher database. Inserts, updates and deletes go
 * through writer, while queries and counts go through reader. A subclass supplies tableName,
 * cursorToEntity and toContentValues, but each helper takes the table name as an argument. The
 * companion holds SQL fragments and toQueryString for building IN clauses.
 */
package channel.cache

import android.content.ContentValues
import android.database.Cursor
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * [SqliteDao] over an SQLCipher database: the same helpers, for the encrypted local cache. out T
 * lets a CipherDao<Sub> stand in for a CipherDao<Base>; writes go through writer, reads through
 * reader.
 */
abstract class CipherDao<out T>(
    val writer: SQLiteDatabase,
    val reader: SQLiteDatabase
) {
    companion object {
        const val _AND_ = " AND "
        const val _OR_ = " OR "
        const val _IN_ = " IN "
        const val ASC = "ASC"
        const val DESC = "DESC"

        /**
         * Builds a parenthesized, comma-separated list of double-quoted values for an IN clause.
         */
        @JvmStatic
        fun toQueryString(args: List<*>): String {
            // Each element's toString is quoted and inner quotes are doubled, so listOf("a", 1,
            // "b\"c") gives ("a","1","b""c"). An empty list gives "()", and a null element becomes
            // "null".
            return args.joinToString(",", "(", ")") { "\"${it.toString().replace("\"", "\"\"")}\"" }
        }
    }

    abstract fun cursorToEntity(cursor: Cursor): T?
    abstract val tableName: String
    abstract fun toContentValues(content: @UnsafeVariance T): ContentValues

    fun upsert(tableName: String, values: ContentValues): Long {
        // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted before the new row
        // is inserted. The call returns the new row id, or -1 on error.
        return writer.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun insert(tableName: String, values: ContentValues?): Long {
        // Returns -1 when the insert fails, whereas insertOrThrow below throws an SQLException
        // instead.
        return writer.insert(tableName, null, values)
    }

    fun insertOrThrow(tableName: String, values: ContentValues?): Long {
        return writer.insertOrThrow(tableName, null, values)
    }

    fun update(
        tableName: String,
        values: ContentValues,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // With CONFLICT_IGNORE, a row whose update would break a constraint is left unchanged. The
        // returned count covers only the rows actually changed.
        return writer.updateWithOnConflict(
            tableName,
            values,
            selection,
            selectionArgs,
            SQLiteDatabase.CONFLICT_IGNORE
        )
    }

    fun delete(
        tableName: String,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // A null selection deletes every row of the table, and the number of deleted rows is
        // returned.
        return writer.delete(tableName, selection, selectionArgs)
    }

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor {
        return reader.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            null,
            null,
            orderBy
        )
    }

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String?
    ): Cursor {
        return reader.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            null,
            null,
            orderBy,
            limit
        )
    }

    /**
     * groupBy has no default, which keeps this overload apart from the two above.
     */
    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null
    ): Cursor {
        return reader.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy,
            limit
        )
    }

    fun count(
        tableName: String,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // tableName and selection are pasted into the SQL text, and only the ? placeholders take
        // selectionArgs. For example, "url = ?" with ["x"] gives SELECT COUNT(*) FROM t WHERE url
        // = ?.
        val cursor = if (selection == null) {
            reader.rawQuery(
                "SELECT COUNT(*) FROM $tableName",
                null
            )
        } else {
            reader.rawQuery(
                "SELECT COUNT(*) FROM $tableName WHERE $selection",
                selectionArgs
            )
        }
        // use closes the cursor on every path, and a cursor without a first row counts as 0.
        cursor?.use {
            return if (it.moveToFirst()) {
                it.getInt(0)
            } else 0
        }
        return 0
    }
}
