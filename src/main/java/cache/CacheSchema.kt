/*
 * Holds the SQL text for a local cache of channels, messages and users: column and table names,
 * CREATE TABLE statements, ALTER TABLE additions, drops, a range reset and the column arrays
 * queries select. Channels are keyed by channel_url, users by user_id, and messages by
 * channel_url, message_id and request_id together. Each table keeps its full object in a
 * serialized_data blob beside plain columns that queries can filter or sort on. Messages join to
 * users through sender_user_id.
 */
package cache

@Suppress("unused", "kotlin:S3776")
object CacheSchema {

    // --- Column Names --- //

    const val COLUMN_CHANNEL_URL = "channel_url"
    /**
     * Several names serve more than one table: created_at, channel_type and custom_type sit in
     * both the channel and message tables, and serialized_data sits in all three, so any join must
     * qualify them with the table name.
     */
    const val COLUMN_CREATED_AT = "created_at"
    const val COLUMN_CHANNEL_TYPE = "channel_type"
    const val COLUMN_HAS_LAST_MESSAGE = "has_last_message"
    const val COLUMN_IS_FROZEN = "is_frozen"
    const val COLUMN_IS_SUPER = "is_super"
    const val COLUMN_IS_BROADCAST = "is_broadcast"
    const val COLUMN_IS_EXCLUSIVE = "is_exclusive"
    const val COLUMN_IS_PUBLIC = "is_public"
    const val COLUMN_CUSTOM_TYPE = "custom_type"
    const val COLUMN_MEMBER_COUNT = "member_count"
    const val COLUMN_MEMBER_STATE = "member_state"
    const val COLUMN_CHANNEL_NAME = "channel_name"
    const val COLUMN_LAST_MESSAGE_TS = "last_message_ts"
    const val COLUMN_SYNCED_RANGE_OLDEST = "synced_range_oldest"
    const val COLUMN_SYNCED_RANGE_LATEST = "synced_range_latest"
    const val COLUMN_SYNCED_RANGE_PREV_DONE = "synced_range_prev_done"
    const val COLUMN_SERIALIZED_DATA = "serialized_data"
    const val COLUMN_USER_UPDATED_AT = "user_updated_at"
    const val COLUMN_SENDER_USER_ID = "sender_user_id"
    const val COLUMN_PARENT_MESSAGE_ID = "parent_message_id"
    const val COLUMN_IS_REPLY_TO_CHANNEL = "is_reply_to_channel"
    const val COLUMN_POLL_ID = "poll_id"
    const val COLUMN_MESSAGE_ID = "message_id"
    const val COLUMN_REQUEST_ID = "request_id"
    const val COLUMN_SENDING_STATUS = "sending_status"
    const val COLUMN_UPDATED_AT = "updated_at"
    const val COLUMN_MESSAGE_TYPE = "message_type"
    const val COLUMN_NOTIFICATION_MESSAGE_STATUS = "notification_message_status"
    const val COLUMN_USER_ID = "user_id"
    const val COLUMN_USER_NICKNAME = "user_nickname"
    const val COLUMN_USER_PLAIN_PROFILE_URL = "user_plain_profile_url"
    const val COLUMN_USER_REQUIRE_AUTH = "user_require_auth"
    const val COLUMN_USER_HASH = "user_hash"
    const val COLUMN_USER_SERIALIZED_DATA = "user_serialized_data"
    /**
     * No CREATE statement here declares rowid; it is selected in CHANNEL_COLUMNS_SERIALIZE and
     * relies on the database's implicit row id.
     */
    internal const val COLUMN_ROWID = "rowid"
    internal const val COLUMN_AUTO_RESEND_REGISTERED = "auto_resend_registered"

    // --- Table Name --- //

    const val CHANNEL_TABLE = "sendbird_channel_table"

    const val MESSAGE_TABLE = "sendbird_message_table"

    const val USER_TABLE = "sendbird_user_table"

    /**
     * The left outer join keeps a message even when its sender has no user row; the user columns
     * then read as null.
     */
    const val MESSAGE_JOIN_USER_TABLE =
        "$MESSAGE_TABLE LEFT OUTER JOIN $USER_TABLE ON $MESSAGE_TABLE.$COLUMN_SENDER_USER_ID = $USER_TABLE.$COLUMN_USER_ID"

    // --- Sendbird Cache Database Schema --- //

    const val CHANNEL_TABLE_CREATE =
        "CREATE TABLE IF NOT EXISTS $CHANNEL_TABLE (" +
                "$COLUMN_CHANNEL_URL TEXT PRIMARY KEY, " +
                "$COLUMN_CREATED_AT INTEGER, " +
                "$COLUMN_CHANNEL_TYPE TEXT, " +

                "$COLUMN_HAS_LAST_MESSAGE INTEGER DEFAULT 0, " + // Used "0" or "1" as a value.
                "$COLUMN_IS_FROZEN INTEGER DEFAULT 0, " + // Used "0" or "1" as a value.
                "$COLUMN_IS_SUPER INTEGER DEFAULT 0, " + // Used "0" or "1" as a value.
                "$COLUMN_IS_BROADCAST INTEGER DEFAULT 0, " + // Used "0" or "1" as a value.

                "$COLUMN_IS_EXCLUSIVE INTEGER DEFAULT 0, " +

                "$COLUMN_IS_PUBLIC INTEGER DEFAULT 0, " + // Used "0" or "1" as a value.

                "$COLUMN_CUSTOM_TYPE TEXT, " +
                "$COLUMN_MEMBER_COUNT INTEGER, " +

                "$COLUMN_MEMBER_STATE TEXT, " +
                "$COLUMN_CHANNEL_NAME TEXT, " +
                "$COLUMN_LAST_MESSAGE_TS INTEGER, " +
                "$COLUMN_SYNCED_RANGE_OLDEST INTEGER, " +
                "$COLUMN_SYNCED_RANGE_LATEST INTEGER, " +
                "$COLUMN_SYNCED_RANGE_PREV_DONE INTEGER DEFAULT 0, " +
                "$COLUMN_SERIALIZED_DATA BLOB" +
                ")"

    /**
     * A channel read selects the row id, the three synced range columns and the blob.
     */
    internal val CHANNEL_COLUMNS_SERIALIZE =
        arrayOf(
            COLUMN_ROWID,
            COLUMN_SYNCED_RANGE_OLDEST,
            COLUMN_SYNCED_RANGE_LATEST,
            COLUMN_SYNCED_RANGE_PREV_DONE,
            COLUMN_SERIALIZED_DATA
        )

    internal const val CHANNEL_TABLE_DROP = "DROP TABLE IF EXISTS $CHANNEL_TABLE"

    /**
     * Rows that existed before this column was added read 'group'; the CREATE statement gives
     * channel_type no default, so in a new table the column is null wherever nothing is written.
     */
    internal const val CHANNEL_TABLE_ADD_CHANNEL_TYPE =
        "ALTER TABLE $CHANNEL_TABLE ADD $COLUMN_CHANNEL_TYPE TEXT DEFAULT 'group'"

    /**
     * Uses the same default of 0 as the CREATE statement, so old and new rows agree.
     */
    internal const val CHANNEL_TABLE_ADD_COLUMN_IS_EXCLUSIVE =
        "ALTER TABLE $CHANNEL_TABLE ADD $COLUMN_IS_EXCLUSIVE INTEGER DEFAULT 0"

    // Channel builder



















    const val MESSAGE_TABLE_CREATE =
        "CREATE TABLE IF NOT EXISTS $MESSAGE_TABLE (" +
                "$COLUMN_CHANNEL_URL TEXT, " +
                "$COLUMN_CHANNEL_TYPE TEXT, " +
                "$COLUMN_MESSAGE_ID INTEGER, " +
                "$COLUMN_REQUEST_ID INTEGER, " +
                "$COLUMN_CREATED_AT INTEGER NOT NULL, " +
                "$COLUMN_UPDATED_AT INTEGER DEFAULT 0, " +
                "$COLUMN_SENDING_STATUS TEXT DEFAULT 'none', " +
                "$COLUMN_CUSTOM_TYPE TEXT, " +
                "$COLUMN_SENDER_USER_ID TEXT, " +
                "$COLUMN_MESSAGE_TYPE TEXT, " +
                "$COLUMN_NOTIFICATION_MESSAGE_STATUS TEXT DEFAULT 'NONE', " +
                "$COLUMN_PARENT_MESSAGE_ID INTEGER DEFAULT 0, " +
                "$COLUMN_IS_REPLY_TO_CHANNEL INTEGER DEFAULT 0, " +
                "$COLUMN_POLL_ID INTEGER DEFAULT 0, " +
                "$COLUMN_SERIALIZED_DATA BLOB, " +
                "$COLUMN_AUTO_RESEND_REGISTERED INTEGER DEFAULT 0, " +
                "PRIMARY KEY ($COLUMN_CHANNEL_URL, $COLUMN_MESSAGE_ID, $COLUMN_REQUEST_ID)" +
                ")"

    internal val MESSAGE_COLUMNS_SERIALIZE =
        arrayOf(COLUMN_SERIALIZED_DATA)

    /**
     * Both joined tables have a serialized_data column, so the message blob is aliased back to
     * serialized_data and the user blob to user_serialized_data, a name that exists only as this
     * alias.
     */
    internal val MESSAGE_JOIN_USER_COLUMNS_SERIALIZE =
        arrayOf(
            "$MESSAGE_TABLE.$COLUMN_SERIALIZED_DATA AS $COLUMN_SERIALIZED_DATA",
            "$USER_TABLE.$COLUMN_SERIALIZED_DATA AS $COLUMN_USER_SERIALIZED_DATA"
        )

    internal const val MESSAGE_TABLE_DROP = "DROP TABLE IF EXISTS $MESSAGE_TABLE;"

    /**
     * Existing message rows get 'NONE', the same default the CREATE statement declares.
     */
    internal const val MESSAGE_TABLE_ADD_MESSAGE_STATUS =
        "ALTER TABLE $MESSAGE_TABLE ADD $COLUMN_NOTIFICATION_MESSAGE_STATUS TEXT DEFAULT 'NONE'"

    /**
     * Has no WHERE clause, so every channel row loses its synced range: oldest and latest go to
     * NULL and prev_done returns to 0, its CREATE default.
     */
    internal const val RESET_MESSAGE_CHUNK_IN_CHANNEL_TABLE =
        "UPDATE $CHANNEL_TABLE SET $COLUMN_SYNCED_RANGE_OLDEST = NULL, $COLUMN_SYNCED_RANGE_LATEST = NULL, $COLUMN_SYNCED_RANGE_PREV_DONE = 0"




    // 0 is empty

    const val USER_TABLE_CREATE =
        "CREATE TABLE IF NOT EXISTS $USER_TABLE (" +
                "$COLUMN_USER_ID TEXT PRIMARY KEY, " +
                "$COLUMN_USER_NICKNAME TEXT, " +
                "$COLUMN_USER_PLAIN_PROFILE_URL TEXT, " +
                "$COLUMN_USER_REQUIRE_AUTH BOOLEAN DEFAULT FALSE, " +
                "$COLUMN_USER_HASH INTEGER, " +
                "$COLUMN_USER_UPDATED_AT INTEGER DEFAULT 0, " +
                "$COLUMN_SERIALIZED_DATA BLOB" +
                ")"

    /**
     * User reads select user_updated_at, not the message table's updated_at, along with the blob.
     */
    internal val USER_COLUMNS_SERIALIZE =
        arrayOf(COLUMN_USER_UPDATED_AT, COLUMN_SERIALIZED_DATA)

    // Message builder






    // User builder







}
