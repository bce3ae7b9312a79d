/*
 * Hosts the driving license registration screen in Compose, backed by a Hilt-injected view model.
 * Callers build its launch intent with createIntent, which packs the registration options into
 * extras. The view model supplies the region code that the base class asks for. The screen
 * receives the inherited permission helper.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import theme.TadaDriverTheme

@AndroidEntryPoint
internal class RegistrationDrivingLicenseActivity : DrivingLicenseActivityComponentBase() {
    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false,
            documentActionType: DocumentActionType,
        ): Intent = Intent(activity, RegistrationDrivingLicenseActivity::class.java).apply {
            putExtra("_Register/FIELD_LIST", fieldList)
            // A missing driver type is stored as 0, so the extra is always an int.
            putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            putExtra("_Register/TAXI_COMPANY", taxiCompany)
            putExtra("_Register/HAS_STEPS", hasSteps)
            putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
            // The step extra is written only for step-based flows, as one past the launching
            // activity's step: launching from step 2 gives step 3.
            if (hasSteps) {
                putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }

    private val viewModel: RegistrationDrivingLicenseViewModel by viewModels()

    /**
     * This is read on every access, so it follows the view model's current value rather than a
     * snapshot.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                RegistrationDrivingLicenseScreen(permissionDelegate = permissionHelper, viewModel = viewModel)
            }
        }
    }

    /**
     * This screen shows no document remarks.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) = Unit
}
