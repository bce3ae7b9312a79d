/*
 * Shows the Compose registration screen inside a TdvlActivityBase subclass, passing it the
 * inherited permissionHelper and a view model obtained through viewModels(). The regionCode the
 * base class asks for is read from that view model's state. createIntent builds the intent that
 * starts this activity and carries the field list, driver type, taxi company and step flags as
 * extras.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import theme.TadaDriverTheme

@AndroidEntryPoint
class RegistrationTdvlActivity : TdvlActivityBase() {
    
    private val viewModel: ProfilePictureViewModel by viewModels()
    
    /**
     * It is read on each access, so it reflects the view model's current value.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value
    
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            TadaDriverTheme {
                RegistrationTdvlScreen(
                    permissionDelegate = permissionHelper,
                    viewModel = viewModel
                )
            }
        }
    }

    companion object {

        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false,
        ): Intent = Intent(activity, RegistrationTdvlActivity::class.java).apply {
            putExtra("_Register/FIELD_LIST", fieldList)
            // A null driver type is sent as 0.
            putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            putExtra("_Register/TAXI_COMPANY", taxiCompany)
            putExtra("_Register/HAS_STEPS", hasSteps)
            putExtra("EXTRA_CHANGE_CAR_MODEL", isChangeCarModel)
            // The step extra is added only when hasSteps is true, and it is one past the launching
            // activity's step; for example, a caller at step 2 sends 3.
            if (hasSteps) {
                putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }
}
