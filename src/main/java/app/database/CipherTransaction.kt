package app.database

import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * If runnable throws, endTransaction runs without success and rolls back.
 */
internal inline fun <T> SQLiteDatabase.cipherTransaction(runnable: () -> T): T {
    try {
        this.beginTransaction()
        val t = runnable.invoke()
        this.setTransactionSuccessful()
        return t
    } finally {
        this.endTransaction()
    }
}

/** Call form of [cipherTransaction], for callers that pass the database first. */
@JvmName("cipherTransactionOn")
internal inline fun <T> cipherTransaction(db: SQLiteDatabase, runnable: () -> T): T = db.cipherTransaction(runnable)
