/*
 * Hosts the driver licence (DMV) registration screen. createIntent packs the field list and an
 * EntryPoints wrapper of the action type into extras. onCreate draws RegistrationDmvScreen in the
 * app theme with the base class's permissionHelper and a Hilt-provided view model.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import theme.TadaDriverTheme

/**
 * 운전면허(DMV) 등록
 * */
@AndroidEntryPoint
class RegistrationDmvActivity: DmvActivityComponentBase() {

    companion object {
        fun createIntent(context: Context, fieldList: ArrayList<String>, documentActionType: DocumentActionType): Intent {
            val intent = Intent(context, RegistrationDmvActivity::class.java).also {
                // Both extra keys are plain string literals, so any reader must use exactly the
                // same text.
                it.putExtra("_Register/FIELD_LIST", fieldList)
                it.putExtra("EXTRA_ENTRY_POINTS", EntryPoints(documentActionType))
            }
            return intent
        }
    }

    private val viewModel by viewModels<RegistrationDmvViewModel>()
    /**
     * The getter reads the view model's current value on every access instead of caching it, so
     * later region changes reach the base class.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                RegistrationDmvScreen(permissionHelper, viewModel)
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }
}
