/*
 * Callbacks for database lifecycle events, with a default name and version that implementers may
 * override.
 */
package app.session2

import app.database.DATABASE_VERSION

interface DatabaseCallback {

    val dbName: String get() = "sendbird_master.db"

    val dbVersion: Int get() = DATABASE_VERSION

    fun onCreate()

    fun onUpgrade(oldVersion: Int, newVersion: Int)

    fun onStarted()

    fun onOpened()

    fun onCompleted()

}
