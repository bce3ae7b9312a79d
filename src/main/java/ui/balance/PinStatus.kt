/*
 * Lists PIN flows, each with a reset-PIN flag; fromName matches names case-insensitively and
 * returns null for null or unknown names.
 */
package ui.balance

import java.util.Locale

enum class PinStatus(val resetPinAvailable: Boolean) {
    REGISTER(false), VERIFY(true), CHANGE(false), LOCKED(false), TRANSFER(true), LIABILITY(true);

    companion object {
        private val nameToPinStatus = values().associateBy { it.name }
        fun fromName(name: String?): PinStatus? = nameToPinStatus[name?.uppercase(Locale.ENGLISH)]
    }
}
