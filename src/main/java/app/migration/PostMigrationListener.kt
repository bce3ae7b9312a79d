package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase as h_2

interface PostMigrationListener {
    /**
     * Defaults to doing nothing, so implementers override it only when needed.
     */
    fun onPostMigrate(db: h_2) {}
}
