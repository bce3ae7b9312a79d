/*
 * Maps message-type codes to three kinds; from accepts several codes per kind and returns null for
 * unknown ones.
 */
package app.message2

enum class MessageType(val value: String) {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    companion object {
        fun from(messageType: String): MessageType? = when (messageType) {
            "ADMM", "AEDI", "BRDM" -> ADMIN_MESSAGE
            "MEDI", "MESG" -> USER_MESSAGE
            "FEDI", "FILE" -> FILE_MESSAGE
            else -> null
        }
    }
}
