/*
 * Applies the registration-enabled flag to the form, and a null value changes nothing. True makes
 * the fields editable and shows the save button, while false switches the screen into
 * document-approved, read-only mode.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.util2.dp2px

class RegistrationEnabledCollector(
    private val activity: RegistrationKHTukTukDetailsActivity
) : FlowCollector<Boolean?> {

    override suspend fun emit(it: Boolean?) {
        if (it != null) {
            // The bottom padding is 16 dp when enabled and 80 dp when disabled, converted to
            // pixels.
            activity.binding.contentLayout.setPadding(
                0,
                0,
                0,
                (if (it) 16 else 80).dp2px(activity)
            )
            activity.setDocumentApprovedMode(it.not())
            activity.binding.apply {
                saveBtn.visibility = if (it) View.VISIBLE else View.GONE
                carMakerET.setRegistrationOff(it.not())
                carModelET.setRegistrationOff(it.not())
                plateNoET.setRegistrationOff(it.not())
                carMakerSearchView.setEditable(it)
            }
        }
    }
}
