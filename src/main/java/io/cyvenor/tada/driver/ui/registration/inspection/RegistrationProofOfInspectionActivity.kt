/*
 * Shows the proof-of-inspection registration screen in Compose, handing it the inherited
 * permission helper and the activity-scoped view model. The region code the base class asks for is
 * read from the view model on every access, so it follows the current state.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import theme.TadaDriverTheme
import java.util.ArrayList

@AndroidEntryPoint
class RegistrationProofOfInspectionActivity : ProofOfInspectionRegistrationBase() {

    /**
     * Does nothing here, so this activity adds no document remarks view.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {

    }

    /**
     * Created lazily on first access and kept across configuration changes.
     */
    private val viewModel: RegistrationProofOfInspectionViewModel by viewModels()

    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                RegistrationProofOfInspectionScreen(
                    permissionDelegate = permissionHelper,
                    viewModel = viewModel
                )
            }

        }
    }

    companion object {
        /**
         * Extras use fixed string keys, and the receiving side must read the same keys.
         */
        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
            documentActionType: DocumentActionType
        ): Intent {
            val intent = Intent(context, RegistrationProofOfInspectionActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            intent.putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType))
            return intent
        }
    }
}
