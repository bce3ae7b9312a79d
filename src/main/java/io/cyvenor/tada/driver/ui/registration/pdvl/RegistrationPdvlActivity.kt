/*
 * Hosts the PDVL registration screen. onCreate draws RegistrationPdvlScreen inside the app theme
 * and passes it the inherited permissionHelper and the activity's view model. regionCode is not
 * stored: it reads the view model's current regionCode value each time it is accessed.
 * createIntent puts the registration options into extras under fixed string keys, so the screen
 * that receives them must read those same keys.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import theme.TadaDriverTheme

/**
 * PDVL 등록 화면
 */
class RegistrationPdvlActivity : PdvlBaseActivity() {
    /**
     * viewModels() ties this instance to the activity, creates it on first access and keeps it
     * across configuration changes.
     */
    private val viewModel: GetDriverStatusUseCase by viewModels()

    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                RegistrationPdvlScreen(
                    permissionHelper, viewModel
                )
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }

    companion object {
        /**
         * @param driverType 등록 할 드라이버 타입
         * @param isChangeCarModel 차량 변경 시 여부 확인
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false
        ): Intent {
            val intent = Intent(activity, RegistrationPdvlActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            // A null driverType is stored as 0; otherwise its enum value is stored.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("EXTRA_CHANGE_CAR_MODEL", isChangeCarModel)
            // The step extra is set only when hasSteps is true, and it is one past the caller's
            // step (step 2 becomes 3).
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }
            return intent
        }
    }
}
