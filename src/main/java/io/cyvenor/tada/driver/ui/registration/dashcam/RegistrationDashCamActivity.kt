/*
 * Hosts the dash-cam registration screen in Compose. createIntent bundles the field list and an
 * EntryPoints extra. onCreate renders RegistrationDashCamScreen inside the app theme, passing the
 * inherited permissionHelper and the activity-scoped view model. regionCode is read live from that
 * view model.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import theme.TadaDriverTheme

class RegistrationDashCamActivity : DashCamActivityComponentBase() {

    companion object {

        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
            documentActionType: DocumentActionType
        ): Intent {
            return Intent(context, RegistrationDashCamActivity::class.java).apply {
                // The field list is stored under its own string key, separate from the
                // entry-points extra.
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType = documentActionType))
            }
        }
    }

    private val viewModel: RegistrationDashCamViewModel by viewModels()

    /**
     * Returns the view model's current value, which may be null.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    /**
     * Deliberately empty, so this activity shows no document remarks.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                RegistrationDashCamScreen(permissionHelper, viewModel)
            }
        }
    }
}
