/*
 * Opens the SQLCipher-encrypted local cache database with a password and manages its schema: three
 * tables for channels, messages and users. Name and version come from the DatabaseCallback, so
 * raising handler.dbVersion is what makes the library call onUpgrade. Each lifecycle hook logs and
 * forwards to the handler, then runs its SQL. Migrations run by version threshold: databases below
 * 4005 are rebuilt, while newer ones get targeted changes. The table definitions appear both in
 * onCreate and in the migration helpers, so any column change must be made in both places.
 */
package app.database

import android.content.Context
import app.channel.ChannelType
import app.session2.DatabaseCallback
import logging.LogTag
import logging.Logger
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import prefs.LocalCachePrefs

/**
 * The application context is passed to the superclass rather than the given context.
 */
class CipherOpenHelper(
    context: Context,
    val handler: DatabaseCallback,
    password: String,
    minimumSupportedVersion: Int,
    errorHandler: DatabaseErrorHandler?,
    databaseHook: SQLiteDatabaseHook?,
    enableWriteAheadLogging: Boolean
) : SQLiteOpenHelper(
    context.applicationContext,
    handler.dbName,
    password,
    null,
    handler.dbVersion,
    minimumSupportedVersion,
    errorHandler,
    databaseHook,
    enableWriteAheadLogging
) {
    /**
     * This runs each time the database opens, before onCreate, onUpgrade or onOpen; write-ahead
     * logging is switched off here after super's setup.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)

        Logger.it(LogTag.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        db.disableWriteAheadLogging()
    }

    /**
     * Runs only for a database file without a schema version; existing databases go through
     * onUpgrade instead. The handler is told before any table exists.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Logger.it(LogTag.DB, ">> SendbirdDataBaseHelper::onCreate()")
        handler.onCreate()

        // channel_url is the primary key, so there is at most one row per channel; flag columns
        // are integers defaulting to 0, and the synced_range columns start as NULL except
        // prev_done, which starts at 0.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY, " +
                    "created_at INTEGER, " +
                    "channel_type TEXT, " +
                    "has_last_message INTEGER DEFAULT 0, " +
                    "is_frozen INTEGER DEFAULT 0, " +
                    "is_super INTEGER DEFAULT 0, " +
                    "is_broadcast INTEGER DEFAULT 0, " +
                    "is_exclusive INTEGER DEFAULT 0, " +
                    "is_public INTEGER DEFAULT 0, " +
                    "custom_type TEXT, " +
                    "member_count INTEGER, " +
                    "member_state TEXT, " +
                    "channel_name TEXT, " +
                    "last_message_ts INTEGER, " +
                    "synced_range_oldest INTEGER, " +
                    "synced_range_latest INTEGER, " +
                    "synced_range_prev_done INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )

        // The primary key spans channel_url, message_id and request_id, so two rows may share a
        // message_id if they differ in channel or request_id. created_at is the only column
        // declared NOT NULL.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT, " +
                    "channel_type TEXT, " +
                    "message_id INTEGER, " +
                    "request_id INTEGER, " +
                    "created_at INTEGER NOT NULL, " +
                    "updated_at INTEGER DEFAULT 0, " +
                    "sending_status TEXT DEFAULT 'none', " +
                    "custom_type TEXT, " +
                    "sender_user_id TEXT, " +
                    "message_type TEXT, " +
                    "notification_message_status TEXT DEFAULT 'NONE', " +
                    "parent_message_id INTEGER DEFAULT 0, " +
                    "is_reply_to_channel INTEGER DEFAULT 0, " +
                    "poll_id INTEGER DEFAULT 0, " +
                    "serialized_data BLOB, " +
                    "auto_resend_registered INTEGER DEFAULT 0, " +
                    "PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )

        // One row per user_id; user_updated_at defaults to 0.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
                    "user_id TEXT PRIMARY KEY, " +
                    "user_nickname TEXT, " +
                    "user_plain_profile_url TEXT, " +
                    "user_require_auth BOOLEAN DEFAULT FALSE, " +
                    "user_hash INTEGER, " +
                    "user_updated_at INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )
    }

    /**
     * The handler is notified only after super.onOpen has run.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)

        Logger.it(LogTag.DB, ">> SendbirdDataBaseHelper::onOpen()")
        handler.onOpened()
    }

    /**
     * The handler is told about the upgrade before any schema change is made. Example traces: old
     * 4003 takes the rebuild branch only; old 4005 runs both the 4006 and 4007 steps; old 4006
     * runs only the 4007 step; old 4007 or higher changes nothing. The rebuild branch skips the
     * column add and feed cleanup because the rebuilt message table already has the column and no
     * rows.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.it(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion"
        )
        handler.onUpgrade(oldVersion, newVersion)

        if (oldVersion < 4005) {
            // Drop and recreate tables for migration to version 4005
            recreateChannelAndMessageTables(db)
            createUserTable(db)
            resetSyncedRanges(db)
        } else {
            // The nested checks are cumulative, so a database several versions behind applies each
            // later step in order.
            if (oldVersion < 4006) {
                // Add notification_message_status column to the message table
                addNotificationStatusColumn(db)
                // Remove Feed channel messages
                deleteFeedMessages(db)
            }

            if (oldVersion < 4007) {
                // Both the user table creation and the synced-range reset run here for databases
                // from versions 4005 and 4006.
                createUserTable(db)
                resetSyncedRanges(db)
            }
        }
    }

    /**
     * SQLite fills the new column with 'NONE' for existing rows, matching the default in the
     * create statement.
     */
    private fun addNotificationStatusColumn(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'")
    }

    /**
     * Dropping both tables discards every cached channel and message; the create statements must
     * stay identical to those in onCreate.
     */
    private fun recreateChannelAndMessageTables(db: SQLiteDatabase) {
        // Recreate channel table
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY, " +
                    "created_at INTEGER, " +
                    "channel_type TEXT, " +
                    "has_last_message INTEGER DEFAULT 0, " +
                    "is_frozen INTEGER DEFAULT 0, " +
                    "is_super INTEGER DEFAULT 0, " +
                    "is_broadcast INTEGER DEFAULT 0, " +
                    "is_exclusive INTEGER DEFAULT 0, " +
                    "is_public INTEGER DEFAULT 0, " +
                    "custom_type TEXT, " +
                    "member_count INTEGER, " +
                    "member_state TEXT, " +
                    "channel_name TEXT, " +
                    "last_message_ts INTEGER, " +
                    "synced_range_oldest INTEGER, " +
                    "synced_range_latest INTEGER, " +
                    "synced_range_prev_done INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )

        // Recreate message table
        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT, " +
                    "channel_type TEXT, " +
                    "message_id INTEGER, " +
                    "request_id INTEGER, " +
                    "created_at INTEGER NOT NULL, " +
                    "updated_at INTEGER DEFAULT 0, " +
                    "sending_status TEXT DEFAULT 'none', " +
                    "custom_type TEXT, " +
                    "sender_user_id TEXT, " +
                    "message_type TEXT, " +
                    "notification_message_status TEXT DEFAULT 'NONE', " +
                    "parent_message_id INTEGER DEFAULT 0, " +
                    "is_reply_to_channel INTEGER DEFAULT 0, " +
                    "poll_id INTEGER DEFAULT 0, " +
                    "serialized_data BLOB, " +
                    "auto_resend_registered INTEGER DEFAULT 0, " +
                    "PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )

        // Clears the channel sync data kept in LocalCachePrefs along with the emptied tables.
        LocalCachePrefs.removeChannelSyncData()
    }

    /**
     * IF NOT EXISTS lets this run on a database that already has the user table without error.
     */
    private fun createUserTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
                    "user_id TEXT PRIMARY KEY, " +
                    "user_nickname TEXT, " +
                    "user_plain_profile_url TEXT, " +
                    "user_require_auth BOOLEAN DEFAULT FALSE, " +
                    "user_hash INTEGER, " +
                    "user_updated_at INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )
    }

    /**
     * The channel type value is inlined into the WHERE clause as a quoted literal, so whereArgs is
     * null; rows with any other channel_type are kept.
     */
    private fun deleteFeedMessages(db: SQLiteDatabase) {
        // Remove Feed channel messages
        db.delete(
            "sendbird_message_table",
            "channel_type" + " = " + "'${ChannelType.FEED.value}'",
            null
        )
    }

    /**
     * Applies to every channel row, leaving each in the same synced-range state a fresh row gets
     * from the column defaults: both bounds NULL and prev_done 0.
     */
    private fun resetSyncedRanges(db: SQLiteDatabase) {
        db.execSQL("UPDATE sendbird_channel_table SET synced_range_oldest = NULL, synced_range_latest = NULL, synced_range_prev_done = 0")
    }
}
