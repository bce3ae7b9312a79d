/*
 * Uppercases the name to match a constant name, falling back to GMS for null or unknown input.
 */
package app.bank.display

import java.util.Locale

enum class Vendor(val value: String) {
    HMS("huawei"),
    GMS("google");

    companion object {
        private val byName = values().associateBy { it.name }

        fun fromName(name: String?): Vendor =
            name?.uppercase(Locale.getDefault())?.let { byName[it] } ?: GMS
    }
}
