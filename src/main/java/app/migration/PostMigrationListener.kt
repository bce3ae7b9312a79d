/*
 * Callback taking a SupportSQLiteDatabase; its default onPostMigrate does nothing unless an
 * implementer overrides it.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface PostMigrationListener {
    fun onPostMigrate(db: SupportSQLiteDatabase) {}
}
