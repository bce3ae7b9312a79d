/*
 * Turns gender codes into Gender values, each keyed by its one-letter value.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import java.util.Locale

enum class Gender(val value: String) {
	Male("m"),
	Female("f");

	companion object {
		private val valuesByValue by lazy {
			values().associateBy { it.value }
		}

		fun fromValue(value: String): Gender? {
			// Lowercasing first lets "M" find Male; unknown codes give null.
			return valuesByValue[value.lowercase(Locale.ROOT)]
		}
	}
}
