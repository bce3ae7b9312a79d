package app.database

import android.content.Context

/**
 * Size on disk of the local cache database: the main file with its journal and WAL files, in
 * bytes; 0 when none exists.
 */
internal object DatabaseSizeCalculator {
    private const val DATABASE_NAME = "sendbird_master.db"

    @JvmStatic
    fun getDatabaseSize(context: Context): Long {
        val main = context.getDatabasePath(DATABASE_NAME)
        return listOf("", "-journal", "-wal", "-shm")
            .map { java.io.File(main.path + it) }
            .filter { it.exists() }
            .sumOf { it.length() }
    }
}
