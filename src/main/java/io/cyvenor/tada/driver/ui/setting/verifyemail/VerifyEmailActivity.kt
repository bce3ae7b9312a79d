/*
 * Lets the user enter an email address, checks it on the device, asks for confirmation in a dialog
 * and then hands it to VerifyEmailViewModel. The view model's result flow drives the screen. On
 * success the form becomes a read-only confirmation whose button closes the screen, and on error
 * the message is shown on the input. The button handler reads the latest result, so the same click
 * means "submit" before success and "finish" after it.
 */
package io.cyvenor.tada.driver.ui.setting.verifyemail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EmailEntryBinding
import app.ui.close
import app.ui.hide
import app.ui.isValidEmail
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.driver.api.Resource
import app.bank.display.PreferenceStore

@AndroidEntryPoint
class VerifyEmailActivity : VerifyEmailActivityBase() {

    companion object {
        /**
         * Key shared by createIntent and emailExtra; a null email is stored as is and leaves the
         * field empty in prefillEmail.
         */
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"

        fun createIntent(context: Context, email: String?): Intent {
            return Intent(context, VerifyEmailActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
            }
        }
    }

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Read from the current intent on every access rather than cached.
     */
    private val emailExtra: String? get() = intent.getStringExtra(EXTRA_EMAIL)

    /**
     * Created on first access, which is the setContentView call in onCreate; later accesses from
     * main-thread callbacks reuse it, so no locking is used.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) { EmailEntryBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<VerifyEmailViewModel>()

    // Closes the previously shown dialog before showing the new one
    private var dialog: ConfirmDialog3? = null
        set(value) {
            field?.close()
            field = value
            // Assigning null only closes the current dialog, which is how onDestroy clears it.
            value?.show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        // setContentView must run before these steps, because each of them touches views in
        // binding.
        showActionBar()
        prefillEmail()
        setupCompleteButton()
        observeViewModel()
    }


    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            // Collection runs from CREATED until the activity is destroyed, so a result that
            // arrives while the screen is stopped still updates the views; collectLatest drops
            // handling of an older result when a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.emailUpdateResult.collectLatest {
                    when (it) {
                        is Resource.ResourceSuccess -> {
                            binding.value.apply {
                                titleTV.text = getString(R.string.email_changed_successfully)
                                emailEdit.hide()
                                // Shows the address from the returned driver model, not the text
                                // typed into the field.
                                emailLabel.text = it.dataModel.email
                                emailLabel.show()
                                labelAlertResend.show()
                                completeButton.text = getString(R.string.ok)
                            }
                        }

                        is Resource.ResourceError -> {
                            // Falls back to the generic invalid-email text when the error has no
                            // message.
                            val error = it.errorModel?.message ?: getString(R.string.invalid_email)
                            binding.value.emailEdit.error = error
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupCompleteButton() {
        binding.value.apply {
            completeButton.setOnSafeClickListener {
                // Trimmed so that surrounding spaces neither fail validation nor count as a
                // different address.
                val newEmail = emailEdit.text.trim().toString()
                // Once the change has succeeded the button reads OK and closes the screen.
                if (viewModel.emailUpdateResult.value is Resource.ResourceSuccess) {
                    finish()
                } else if (!newEmail.isValidEmail()) {
                    emailEdit.setError(R.string.error_invalid_email_address_ver)
                } else if (newEmail == preference.email && preference.emailVerified) {
                    emailEdit.setError(R.string.email_no_changed)
                } else {
                    // Assigning through the setter closes any earlier dialog first; cancel does
                    // nothing, and confirm starts the request.
                    dialog = ConfirmDialog3(
                            this@VerifyEmailActivity,
                            titleDialog = getString(R.string.msg_confirm_change_email),
                            message = newEmail,
                            negativeButtonText = getString(R.string.cancel),
                            negativeListener = { },
                            positiveButtonText = getString(R.string.action_change),
                            positiveListener = { viewModel.changeEmail(newEmail)}
                    )
                }
            }
        }
    }

    private fun prefillEmail() {
        emailExtra?.let {
            // The field is left untouched when no email extra was passed.
            binding.value.emailEdit.text = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still open so it does not outlive the activity.
        dialog = null
    }
}
