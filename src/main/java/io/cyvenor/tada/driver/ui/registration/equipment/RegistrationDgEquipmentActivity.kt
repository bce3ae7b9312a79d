/*
 * Hosts the equipment registration step as an activity. createIntent builds the launching Intent
 * with the registration extras, and onCreate shows EquipmentScreen inside the app theme. The
 * activity-scoped view model also supplies regionCode to the base class. EquipmentScreen calls
 * next() or finish() on this activity when the view model emits navigation effects.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import theme.TadaDriverTheme

class RegistrationDgEquipmentActivity : DgEquipmentRegistrationBase() {
    companion object {

        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false,
        ): Intent {
            return Intent(activity, RegistrationDgEquipmentActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // A null driver type is sent as 0.
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                // The step extra is written only when steps are shown; it is the caller's step
                // plus one, so launching from step 2 sends 3.
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }

    private val viewModel: EquipmentViewModel by viewModels()
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                EquipmentScreen(viewModel)
            }
        }
    }
}
