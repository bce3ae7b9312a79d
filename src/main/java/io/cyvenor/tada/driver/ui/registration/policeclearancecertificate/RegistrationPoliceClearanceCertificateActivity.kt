/*
 * Hosts the police clearance certificate registration screen in Compose and passes it the base
 * activity's permissionHelper and a PoliceClearanceViewModel. The region code that the base class
 * reads comes from the view model's regionCode value. createIntent builds the launch intent, which
 * carries the field list and an EntryPoints wrapper of the action type.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import theme.TadaDriverTheme

class RegistrationPoliceClearanceCertificateActivity : PoliceClearanceCertificateBaseActivity() {

    private val viewModel by viewModels<PoliceClearanceViewModel>()

    /**
     * Read on each access, so it reflects the view model's latest value.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                RegistrationPoliceClearanceCertificateScreen(
                    permissionDelegate = permissionHelper,
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Left empty, so no document remarks view is set from a document here.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }

    companion object {

        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
            documentActionType: DocumentActionType
        ): Intent {
            return Intent(
                context,
                RegistrationPoliceClearanceCertificateActivity::class.java
            ).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType))
            }
        }
    }
}
