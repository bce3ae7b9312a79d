/*
 * Maps type strings to enum constants, ignoring letter case.
 */
package io.cyvenor.tada.driver.model.response

import java.util.Locale

enum class ViewContentType(val value: String) {
    URL("url"),
    IMAGE("image"),
    HTML("html"),
    SCHEME("scheme");

    companion object {

        private val map = values().associateBy(ViewContentType::value)

        /**
         * Lowercases the input with the root locale before the lookup, so "URL" finds URL. A null
         * or unknown value returns null.
         */
        fun fromValue(value: String?) = map[value?.lowercase(Locale.ROOT)]
    }
}
