/*
 * Fixed set of log tags; tag() returns each constant's string, which can differ from its name.
 */
package logging

enum class LogTag(private val tag: String) {
    DEFAULT("SendbirdChat"),
    CONNECTION("CONNECTION"),
    API("API"),
    PINGER("PINGER"),
    DB("DB"),
    MESSAGE_SYNC("MESSAGE_SYNC"),
    CHANNEL_SYNC("CHANNEL_SYNC"),
    AUTO_RESENDER("AUTO_RESENDER");

    fun tag(): String = tag
}
