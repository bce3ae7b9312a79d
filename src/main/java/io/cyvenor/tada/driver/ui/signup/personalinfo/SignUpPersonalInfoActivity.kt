/*
 * Hosts the Compose personal info sign-up screen and turns view model outputs into side effects:
 * progress display, policy web pages, error toasts and launching the additional-info step. Flow
 * effects are collected only while the activity is at least STARTED. A RESULT_OK from that step
 * hands its persisted additional data back to the view model.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.signup.additional.PersistenceAdditionalData
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoEffect
import kotlinx.coroutines.launch
import theme.TadaDriverTheme

class SignUpPersonalInfoActivity : SignUpPersonalInfoBaseActivity() {

    private val viewModel: SignUpPersonalInfoViewModel by viewModels()

    /**
     * Registered as a property so it exists before the activity is STARTED, as the Activity Result
     * API requires.
     */
    private val additionalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onAdditionalResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                SignUpPersonalInfoScreen()
            }
        }
        // Runs once per creation; a second call would add duplicate collectors and handle each
        // effect twice.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each loadingCounter value goes straight to showProgress.
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so nothing launches
            // while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.policyUri.collect { link ->
                    startActivity(CustomWebViewActivity.createIntent(context, link))
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.personalInfoValidationSharedFlow.collect {
                    // ShowError shows a toast; SubmitDriverSignUp opens the additional step with
                    // its sign-up parameter and the current persistenceAdditionalData.
                    when (it) {
                        is SignUpPersonalInfoEffect.ShowError -> showToast(it.errorMessage)
                        is SignUpPersonalInfoEffect.SubmitDriverSignUp -> additionalLauncher.launch(
                            SignUpAdditionalActivity.createIntent(
                                context,
                                it.driverSignUpParam,
                                viewModel.persistenceAdditionalData
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * [SignUpAdditionalActivity] 결과 핸들러
     */
    private fun onAdditionalResult(result: ActivityResult) {
        // Cancelled or other non-OK results leave the view model untouched.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        val data = result.data
        if (data != null) {
            // If this extra is absent, null is passed on to saveAdditionalData.
            val extra = data.getParcelableExtra<PersistenceAdditionalData>("EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA")
            viewModel.saveAdditionalData(extra)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            signUpFlowModel: SignUpFlowModel,
            oblaVoStatus: CardStatus,
        ): Intent =
            Intent(context, SignUpPersonalInfoActivity::class.java).apply {
                putExtra("EXTRA_SIGNUP_FLOW_MODEL", signUpFlowModel)
                putExtra("EXTRA_OBLAVO_STATUS", oblaVoStatus)
            }
    }
}
