/*
 * Immutable HKID form state: optional front image, English and Chinese names, ID number and flags,
 * with null or false defaults.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import app.ui.FileUrlInfo

data class HKIDUiState(
    val isEditable: Boolean? = null,
    val frontImage: FileUrlInfo? = null,
    val firstNameEnglish: String? = null,
    val lastNameEnglish: String? = null,
    val chinesName: String? = null,
    val hkidNumber: String? = null,
    val validHkid: Boolean = false,
    val off: Boolean = false,
)
