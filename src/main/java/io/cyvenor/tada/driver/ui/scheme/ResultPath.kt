/*
 * Recognises the top-up result path; fromPath lowercases with the device's default locale, then
 * looks it up.
 */
package io.cyvenor.tada.driver.ui.scheme

import java.util.Locale

enum class ResultPath(val path: String) {
    RESULT("result");

    companion object {
        private val pathMap = values().associateBy { it.path }

        fun fromPath(path: String?): ResultPath? {
            return path?.lowercase(Locale.getDefault())?.let {pathMap[it]}
        }
    }
}
