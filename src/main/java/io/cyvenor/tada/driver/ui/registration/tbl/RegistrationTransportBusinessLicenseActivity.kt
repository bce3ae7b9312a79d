/*
 * Hosts the transport business license registration screen in Compose on top of the shared base
 * activity, and gives that base the view model's region code. Callers build the launch intent with
 * createIntent. It packs the field list and an EntryPoints wrapper of the action type under the
 * extra keys this flow reads.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import java.util.ArrayList
import theme.TadaDriverTheme

class RegistrationTransportBusinessLicenseActivity : TransportBusinessLicenseActivityBase() {

    private val viewModel: RegistrationTransportBusinessLicenseViewModel by viewModels()
    /**
     * This getter reads the value on each access, so the base sees the view model's current region
     * code.
     */
    override val regionCode get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                RegistrationTransportBusinessLicenseScreen(
                    permissionDelegate = permissionHelper,
                    viewModel = viewModel,
                )
            }
        }
    }

    /**
     * The body is empty, so this screen adds nothing for a document's remarks.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {}

    companion object {
        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
            documentActionType: DocumentActionType,
        ): Intent =
            Intent(context, RegistrationTransportBusinessLicenseActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType))
            }
    }
}
