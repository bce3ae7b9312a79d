/*
 * Hosts the national ID registration screen in Compose, reading the region code from its view
 * model and passing the base activity's permission helper to the screen. The companion's
 * createIntent builds the launch intent with the field list, driver type, taxi company, action
 * type and step flags.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity

class RegistrationNationalIdActivity : BaseNationalIdActivity() {

    private val viewModel: RegistrationNationalIdViewModel by viewModels()

    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RegistrationNationalIdScreen(permissionHelper, viewModel)
        }
    }

    /**
     * Left empty, so this activity sets up no document remarks view.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            documentActionType: DocumentActionType
        ) =
            Intent(activity, RegistrationNationalIdActivity::class.java)
                .apply {
                    putExtra("_Register/FIELD_LIST", fieldList)
                    // A null driver type is sent as 0.
                    putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                    putExtra("_Register/TAXI_COMPANY", taxiCompany)
                    putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
                    putExtra("_Register/HAS_STEPS", hasSteps)
                    // The step number is written only when steps are shown and is one past the
                    // caller's step, so a caller at step 2 opens this screen at step 3.
                    if (hasSteps) {
                        putExtra("_Register/STEP", activity.step + 1)
                    }
                }
    }
}
