package app.database

import android.database.sqlite.SQLiteDatabase

internal fun <T> SQLiteDatabase.transaction(runnable: () -> T): T {
    return try {
        beginTransaction()
        // If runnable throws, success is never marked, so endTransaction rolls back.
        runnable().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}

/** Call form of [transaction], for callers that pass the database first. */
@JvmName("transactionOn")
internal fun <T> transaction(db: SQLiteDatabase, runnable: () -> T): T = db.transaction(runnable)
