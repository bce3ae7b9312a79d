package io.cyvenor.tada.driver.ui.registration.hkid

import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills the English and Chinese name fields from a loaded document; a field already showing the
 * value is left alone so the cursor does not jump.
 */
class NameFieldsBinder(
    private val activity: RegistrationDgHKIDActivity,
) : FlowCollector<DriverDocumentModel?> {
    override suspend fun emit(value: DriverDocumentModel?) {
        if (value == null) return
        val binding = activity.binding
        listOf(
            binding.firstNameEnglishEdit to value.firstName,
            binding.lastNameEnglishEdit to value.lastName,
            binding.nameChinesEdit to value.nativeName,
        ).forEach { (edit, text) ->
            if (edit.editText.text.toString() != text.orEmpty()) edit.editText.setText(text.orEmpty())
        }
    }
}
