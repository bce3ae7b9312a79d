/*
 * Hosts the expiry-update screen. onCreate sets the Compose content inside the app theme and then
 * subscribes to the view model's loading counter, so each emitted value is passed to showProgress.
 * The region code that the base class needs is read from the view model each time it is asked for.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.cyvenor.tada.driver.model.DriverDocumentModel
import theme.TadaDriverTheme

class UpdateVlExpiryActivity : UpdateVlExpiryActivityBase() {

    private val viewModel by viewModels<VlExpiryViewModel>()

    companion object {

        const val VL_EXPIRY_RECORD_URI = "https://onemotoring.lta.gov.sg/content/onemotoring/home/driving/vocational_licence/vocational_licence_renewal.html#:~:text=Check%20the%20status%20of%20your%20licence"

        // The document is attached under the key EXTRA_VL_DOCUMENT, so whatever reads it back must
        // use that exact key.
        fun createIntent(context: Context, document: DriverDocumentModel): Intent =
            Intent(context, UpdateVlExpiryActivity::class.java).putExtra("EXTRA_VL_DOCUMENT", document)
    }

    override val regionCode: String
        get() = viewModel.getRegionCode().value

    /**
     * The body is empty, so remarks on the given document are not shown on this screen.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                VlExpiryScreen()
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getLoadingCounter().observe(this, Observer {
            showProgress(it)
        })
    }
}
