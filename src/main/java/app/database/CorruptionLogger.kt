package app.database

import logging.Logger
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Error handler for the local cache database: a corrupt file is only logged. The cache holds
 * nothing that the server cannot send again, so no recovery is tried here.
 */
internal class CorruptionLogger : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        Logger.warn("[DB] local cache database is corrupt")
    }
}
