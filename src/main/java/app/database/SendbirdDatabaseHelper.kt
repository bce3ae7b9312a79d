/*
 * Creates and migrates the plain SQLite cache schema of channel, message and user tables. It takes
 * the database name and version from the DatabaseCallback and reports create, upgrade and open
 * events back to it. SQLiteOpenHelper calls onConfigure first, then onCreate for a new file or
 * onUpgrade for an older version, and then onOpen. The private helpers are migration steps that
 * onUpgrade chains by version threshold. recreateChannelTables and createUserTable repeat the
 * schemas from onCreate, so a column change has to be made in both places.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.channel.ChannelType
import app.session2.DatabaseCallback
import logging.LogTag.DB
import logging.Logger
import prefs.LocalCachePrefs

internal class SendbirdDatabaseHelper(
    context: Context,
    val handler: DatabaseCallback
) : SQLiteOpenHelper(context.applicationContext, handler.dbName, null, handler.dbVersion) {

    /**
     * Existing rows read the default 'NONE' for the new column. This step is reached only when
     * oldVersion is at least 4005 and below 4006.
     */
    private fun addNotificationMessageStatus(db: SQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE sendbird_message_table " +
                "ADD notification_message_status TEXT DEFAULT 'NONE'"
        )
    }

    /**
     * Drops both the channel table and the message table, so every cached channel and message is
     * lost. The sync data in LocalCachePrefs is removed too, so it does not describe rows that no
     * longer exist.
     */
    private fun recreateChannelTables(db: SQLiteDatabase) {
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
                "serialized_data BLOB)"
        )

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
                "PRIMARY KEY (channel_url, message_id, request_id))"
        )

        LocalCachePrefs.removeChannelSyncData()
    }

    /**
     * IF NOT EXISTS keeps an existing user table and its rows, so this step does no harm on
     * databases that already have one.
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
                "serialized_data BLOB)"
        )
    }

    /**
     * The channel type is written into the where clause with no selection arguments. Only messages
     * of feed channels are removed; all other message rows stay.
     */
    private fun deleteFeedMessages(db: SQLiteDatabase) {
        db.delete(
            "sendbird_message_table",
            "channel_type = '${ChannelType.FEED.value}'",
            null
        )
    }

    /**
     * Clears the synced range of every channel but keeps the channel rows, so each channel's range
     * starts over empty. On freshly recreated tables this touches no rows.
     */
    private fun resetSyncedRanges(db: SQLiteDatabase) {
        db.execSQL(
            "UPDATE sendbird_channel_table SET " +
                "synced_range_oldest = NULL, " +
                "synced_range_latest = NULL, " +
                "synced_range_prev_done = 0"
        )
    }

    /**
     * Runs before onCreate, onUpgrade and onOpen on every open, so write-ahead logging is off
     * during migrations as well.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.infoWithTag(DB, ">> SendbirdDataBaseHelper::onConfigure()")
        db.disableWriteAheadLogging()
    }

    /**
     * The handler gets onCreate before any table exists. A brand-new file gets the latest schema
     * directly, and onUpgrade is not called for it. Messages are keyed by channel_url, message_id
     * and request_id together.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Logger.infoWithTag(DB, ">> SendbirdDataBaseHelper::onCreate()")
        handler.onCreate()
        // sendbird_channel_table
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
                "serialized_data BLOB)"
        )
        // sendbird_message_table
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
                "PRIMARY KEY (channel_url, message_id, request_id))"
        )
        // sendbird_user_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
                "user_id TEXT PRIMARY KEY, " +
                "user_nickname TEXT, " +
                "user_plain_profile_url TEXT, " +
                "user_require_auth BOOLEAN DEFAULT FALSE, " +
                "user_hash INTEGER, " +
                "user_updated_at INTEGER DEFAULT 0, " +
                "serialized_data BLOB)"
        )
    }

    /**
     * Called after onCreate or onUpgrade has finished, so handler.onOpened sees the final schema.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.infoWithTag(DB, ">> SendbirdDataBaseHelper::onOpen()")
        handler.onOpened()
    }

    /**
     * Steps apply by threshold. An oldVersion of 4005 runs the 4006 and 4007 steps, and 4006 runs
     * only the 4007 step. An oldVersion of 4003 rebuilds everything and returns. newVersion is
     * only passed on to the handler.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.infoWithTag(DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=${oldVersion}, newVersion=${newVersion}")
        handler.onUpgrade(oldVersion = oldVersion, newVersion = newVersion)
        // The early return is needed because addNotificationMessageStatus would fail on the
        // rebuilt message table, which already has that column. The empty rebuilt table also has
        // no feed rows to delete.
        if (oldVersion < 4005) {
            recreateChannelTables(db)
            createUserTable(db)
            resetSyncedRanges(db)
            return
        }
        if (oldVersion < 4006) {
            addNotificationMessageStatus(db)
            deleteFeedMessages(db)
        }
        // Databases at 4005 or 4006 keep their channel rows but start their synced ranges over,
        // and the user table is created if it is missing.
        if (oldVersion < 4007) {
            createUserTable(db)
            resetSyncedRanges(db)
        }
    }
}
