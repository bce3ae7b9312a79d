package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that toggles view visibility and field mutability
 * in response to the isEditable flag from [RegistrationDetailsState].
 *
 * - When editable = true: shows Save button and manufacture-layout-top, hides manufacture-layout-bottom,
 *   calls setRegistrationOff(false) on the form fields.
 * - When editable = false: hides Save button and manufacture-layout-top, shows manufacture-layout-bottom,
 *   calls setRegistrationOff(true) on the form fields.
 * - A null flag is ignored.
 */
internal class EditableVisibilityCollector(
    private val activity: RegistrationTukTukDetailsActivity,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // A null flag changes no view or field, so an unset state never flips the form.
        if (value != null) {
            activity.setDocumentApprovedMode(!value)
            // The top and bottom manufacture layouts are always opposite, so exactly one is
            // visible for any non-null flag.
            activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
            activity.binding.manufactureLayoutTop.visibility = if (value) View.VISIBLE else View.GONE
            activity.binding.manufactureLayoutBottom.visibility = if (value) View.GONE else View.VISIBLE
            // All three fields get the same negated flag: editable true passes false to each.
            activity.binding.carMakerET.setRegistrationOff(!value)
            activity.binding.carModelET.setRegistrationOff(!value)
            activity.binding.plateNoET.setRegistrationOff(!value)
        }
    }
}
