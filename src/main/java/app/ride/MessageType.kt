/*
 * Integer-keyed message kinds; fromValue(5) or any unknown value returns TEXT.
 */
package app.ride

enum class MessageType(val value: Int) {
    TEXT(0),
    FILE(1);

    companion object {
        private val byId = values().associateBy(MessageType::value)
        fun fromValue(value: Int) = this.byId[value] ?: TEXT
    }
}
