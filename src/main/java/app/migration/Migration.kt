/*
 * Pairs a start and end version with an abstract migrate step run on a SupportSQLiteDatabase.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField @Suppress("MemberVisibilityCanBePrivate") val endVersion:
    Int
) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}
