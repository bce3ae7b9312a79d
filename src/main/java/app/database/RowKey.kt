/*
 * Row key pairing a nullable rowId with a timestamp or name.
 */
package app.database

sealed class RowKey {
    abstract val rowId: Long?
    data class Timestamp(override val rowId: Long?, val ts: Long) : RowKey()
    data class ChannelName(override val rowId: Long?, val name: String) : RowKey()
}
