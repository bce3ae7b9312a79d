/*
 * Runs the US personal-info sign-up step. onCreate shows the Compose screen, then starts watching
 * the view model. Loading counts drive the progress indicator, and policy URIs open in an external
 * browser. Each validation result either shows a toast or launches the additional-info screen.
 * When that screen returns RESULT_OK, its data is passed back to the view model through
 * saveAdditionalData.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import app.extension.tryOpenExternalWebBrowser
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.signup.additional.PersistenceAdditionalData
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity
import kotlinx.coroutines.launch
import theme.TadaDriverTheme

@AndroidEntryPoint
internal class SignUpPersonalInfoUSAActivity : SignUpPersonalInfoUSABaseActivity() {
    private val viewModel by viewModels<SignUpPersonalInfoUSAViewModel>()

    private fun observeViewModel() {
        // A LiveData observer bound to this activity, so progress updates reach showProgress only
        // while the activity is started.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // repeatOnLifecycle runs each collector only while the activity is at least STARTED. It
        // cancels the collector on stop and restarts it on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.policyUri.collect {
                    this@SignUpPersonalInfoUSAActivity.tryOpenExternalWebBrowser(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.personalInfoValidationSharedFlow.collect {
                    when (it) {
                        is GenderUiState.GenderUiStateError -> {
                            showToast(this@SignUpPersonalInfoUSAActivity, it.errorMessage)
                        }
                        is GenderUiState.GenderUiStateSubmitted -> {
                            // Each submitted result starts the additional-info screen for a
                            // result. It passes the submitted param and the view model's current
                            // persistenceAdditionalData.
                            signUpResultLauncher.launch(
                                SignUpAdditionalActivity.createIntent(
                                    context=this@SignUpPersonalInfoUSAActivity.context,
                                    driverSignUpParam=it.driverSignUpParam,
                                    persistenceAdditionalData=viewModel.persistenceAdditionalData
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This is a property initializer, so the launcher is registered during construction, before
     * the activity starts, as registerForActivityResult requires.
     */
    private val signUpResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Non-OK results are ignored. A RESULT_OK with no data intent also saves nothing.
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            it.data?.let { data ->
                val persistenceAdditionalData = data.getParcelableExtra<PersistenceAdditionalData>(
                    "EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA"
                )
                // If the extra is absent, the value is null and is passed on as it is.
                viewModel.saveAdditionalData(persistenceAdditionalData)
            }
        }

    companion object {
        fun createIntent(context: Context, signUpFlowModel: SignUpFlowModel) = Intent(
            context,
            SignUpPersonalInfoUSAActivity::class.java
        ).apply {
            putExtra(
                "EXTRA_SIGNUP_FLOW_MODEL",
                signUpFlowModel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                SignUpPersonalInfoUSAScreen()
            }
        }

        // Runs after setContent. Both flow collectors wait for STARTED before they receive
        // anything.
        observeViewModel()
    }
}
