/*
 * Hosts the Compose proof-of-insurance registration screen inside a BaseProofOfInsuranceActivity
 * and hands it the activity's view model and permission helper. The region code is read from the
 * view model, and remarks view setup is a no-op here. createIntent builds the launching intent
 * with the field list and the document action type, which is wrapped in EntryPoints.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import theme.TadaDriverTheme
import java.util.ArrayList

class RegistrationProofOfInsuranceActivity : BaseProofOfInsuranceActivity() {
    private val viewModel: RegistrationProofOfInsuranceViewModel by viewModels()

    /**
     * This is read again from the view model on every access, so it follows the current value and
     * can be null.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                RegistrationProofOfInsuranceScreen(
                    viewModel = viewModel,
                    permissionDelegate = permissionHelper,
                )
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Not supported for Registration
    }

    companion object {
        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
            documentActionType: DocumentActionType,
        ): Intent =
            Intent(context, RegistrationProofOfInsuranceActivity::class.java).apply {
                // Whoever reads this intent must use these exact extra keys; EntryPoints is
                // Parcelable, so it can be stored as an extra.
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType))
            }
    }
}
