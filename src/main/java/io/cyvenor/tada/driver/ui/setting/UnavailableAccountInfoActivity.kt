/*
 * Shows a notice screen whose title, message and support email come from a view model's state,
 * with a copy button and a confirm button. Clicks only forward events to the view model. Its state
 * flow rebinds the views, and its effect flow either copies text to the clipboard and shows a
 * snackbar, or opens login and closes this screen. Both flows are collected only while the
 * activity is at least STARTED.
 */
package io.cyvenor.tada.driver.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ConfirmDialogBinding3
import app.bank.display.ResultState
import app.bank.display.showSnackBar
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.login.LoginActivity
import kotlinx.coroutines.launch
import io.cyvenor.tada.driver.ui.setting.SettingUiEvent
import app.ui.setOnSafeClickListener

class UnavailableAccountInfoActivity : UnavailableAccountInfoActivityBase() {

    companion object {
        const val EXTRA_UNAVAILABLE_ACCOUNT_MODEL = "EXTRA_UNAVAILABLE_ACCOUNT_MODEL"

        const val CS_CENTER_VISIBILITY = "CS_CENTER_VISIBILITY"

        fun createIntent(
            context: Context,
            unavailableAccountModel: UnavailableAccountModel,
            shouldShowCSCenter: Boolean = false
        ) = Intent(context, UnavailableAccountInfoActivity::class.java).apply {
            // Clearing the task makes this screen the only activity in it, so Back cannot return
            // to earlier screens. NEW_TASK lets callers start it from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(EXTRA_UNAVAILABLE_ACCOUNT_MODEL, unavailableAccountModel)
            // Callers that omit shouldShowCSCenter send false.
            putExtra(CS_CENTER_VISIBILITY, shouldShowCSCenter)
        }
    }

    /**
     * NONE skips locking, since the binding is only touched from onCreate and main-thread
     * callbacks. First access inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmDialogBinding3.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
        // Collection starts after the listeners are set, so the first emitted state lands on fully
        // wired views.
        observeViewModel()
    }

    private val viewModel: UnavailableAccountInfoViewModel by viewModels()

    private fun setupClickListeners() {
        binding.copyButton.setOnSafeClickListener(::onCopyClick)
        binding.confirmButton.setOnSafeClickListener(::onConfirmClick)
    }

    private fun onCopyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.actions(CopyCsEmailEvent)
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.actions(ConfirmEvent)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it on start, so the latest
            // state is rebound on return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::bindingState)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { sideEffect ->
                    when (sideEffect) {
                        is SettingUiEvent.OnFinish -> {
                            // Login is started before finish() so the task still has a visible
                            // activity, and Back cannot reach this screen again.
                            startActivity(
                                LoginActivity.createIntent(
                                    context
                                )
                            )
                            finish()
                        }
                        is SettingUiEvent.OnCopyText -> {
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // "csCenter" is only the clip's label. The copied text is
                            // sideEffect.copyText.
                            val clip = ClipData.newPlainText("csCenter", sideEffect.copyText)
                            clipboard.setPrimaryClip(clip)

                            this@UnavailableAccountInfoActivity.showSnackBar(
                                text = getString(R.string.text_copy_complete),
                                type = ResultState.Success
                            )
                        }
                    }
                }
            }
        }
    }

    private fun bindingState(state: SettingState) {
        binding.run {
            title.text = state.title
            message.text = state.message

            csInfoGroup.run {
                isVisible = state.csCenterVisible
            }

            // The email text is set even when the group is hidden, so toggling visibility later
            // needs no rebind.
            csCenterText.text = state.csEmail
        }
    }
}
