/*
 * Runs a screen where the user writes a suggestion and sends it, with a confirmation step before
 * sending and before leaving with unsaved text. onCreate sets the binding's layout, then wires the
 * toolbar, back handling, the Compose text field and the complete button, and finally starts the
 * observers. Typed text goes to SuggestionViewModel.onEditSuggestText, and the view model's state
 * flows back into the field and the button's enabled flag. Sending goes through
 * showSendConfirmDialog and then sendSuggestIfEditing, and the outcome arrives on
 * sendSuggestResponse: an error shows a toast, and success shows a dialog that closes the screen.
 */
package io.cyvenor.tada.driver.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.designsystem.component.MvlCountableTextField
import app.driver.api.Resource
import app.messageview.CustomWarningToast
import app.ui.binding.SuggestionBinding
import app.ui.hideKeyboard
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog3
import io.cyvenor.tada.driver.ui.dialog.NoFrameSuccessDialog
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import theme.TadaDriverTheme

class TadaContactActivity : TadaContactActivityBase() {

    private val viewModel by viewModels<SuggestionViewModel>()
    /**
     * Lazy without synchronization, since the binding is only touched from the main thread. The
     * first access, in setContentView during onCreate, inflates it.
     */
    private val binding: SuggestionBinding by lazy(LazyThreadSafetyMode.NONE) {
        SuggestionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        showActionBar()
        initViews()
        initEvents()
        observeViewModels()
    }

    private fun initViews() {

    }

    private fun initEvents() {
        toolbar?.setNavigationOnClickListener {
            showExitConfirmDialog()
        }

        // The callback is created enabled and never disabled, so every back press goes through
        // showExitConfirmDialog instead of finishing the activity directly.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitConfirmDialog()
                }
            }
        )

        // Recomposes on each state emission. The field always shows the view model's inputText, so
        // the view model decides which edits are kept.
        binding.suggestionEditTextView.setContent {
            val inEditSuggestion by viewModel.state.collectAsState()
            val suggestionInputTextUiModel = inEditSuggestion.suggestionInputTextUiModel
            TadaDriverTheme {
                // The format arguments are current length, max length, then minimum length; for
                // example, 12 typed characters give the arguments 12, maxLength, minimumLength.
                // The same string is passed as both the count text and the error text, while
                // isError stays false.
                val helperText = stringResource(
                    id = R.string.suggestion_input_min_max,
                    suggestionInputTextUiModel.inputText.length,
                    suggestionInputTextUiModel.maxLength,
                    suggestionInputTextUiModel.minimumLength
                )
                MvlCountableTextField(
                    text = suggestionInputTextUiModel.inputText,
                    placeholder = "",
                    errorText = helperText,
                    isError = false,
                    countText = helperText,
                    maxLength = suggestionInputTextUiModel.maxLength,
                    showCount = true,
                    showErrorText = true,
                    onTextChange = viewModel::onEditSuggestText
                )
            }
        }

        // The keyboard is hidden before the confirmation dialog opens, so the dialog is not
        // covered.
        binding.completeButton.setOnSafeClickListener {
            binding.completeButton.hideKeyboard()
            showSendConfirmDialog()
        }
    }

    private fun observeViewModels() {
        // showProgress receives each loadingCounter value to show or hide the progress indicator.
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED. It is cancelled on stop
            // and restarted on start, so toasts and dialogs are not raised while the screen is in
            // the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sendSuggestResponse.collect {
                    when (it) {
                        is Resource.ResourceError -> {
                            // Uses the server message when errorModel and its message are
                            // non-null, and falls back to the unknown-error string otherwise. make
                            // can return null, which is why show is called with a safe call.
                            CustomWarningToast.make(
                                lifecycleScope,
                                this@TadaContactActivity,
                                it.errorModel?.message ?: getString(R.string.unknown_error_title),
                                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            )?.show()
                        }

                        is Resource.ResourceLoading -> {}
                        is Resource.ResourceSuccess -> {
                            // Closing this dialog is the only path on this screen that finishes
                            // the activity after a successful send.
                            NoFrameSuccessDialog(
                                context = context,
                                title = getString(R.string.message_sent_title),
                                content = getString(R.string.message_sent_subtitle),
                                onClose = {
                                    finish()
                                }
                            ).show()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Maps each state to its completeButtonEnabled flag, so the button follows the
                // view model's state and not the text field directly.
                viewModel.state
                    .map {
                        it.completeButtonEnabled
                    }.collect {
                        binding.completeButton.isEnabled = it
                    }
            }
        }
    }

    private fun showExitConfirmDialog() {
        // With empty input the screen closes at once. Any text at all, even whitespace, asks for
        // confirmation first.
        if (viewModel.state.value.suggestionInputTextUiModel.inputText.isEmpty()) {
            finish()
        } else {
            MessageDialog(
                context = context,
                titleDialog = getString(R.string.exit_confirm),
                positiveButtonType = ButtonStyle.Secondary,
                positiveButtonText = getString(R.string.yes),
                positiveListener = {
                    finish()
                },
                negativeButtonText = getString(R.string.no)
            ).show()
        }
    }

    /**
     * Shows the full input text for review. Confirming calls sendSuggestIfEditing, whose result
     * comes back through the sendSuggestResponse collector in observeViewModels.
     */
    private fun showSendConfirmDialog() {
        MessageDialog3(
            context = context,
            title = getString(R.string.send_message_confirmation),
            message = viewModel.state.value.suggestionInputTextUiModel.inputText,
            positiveButtonType = ButtonStyle.Secondary,
            positiveButtonText = getString(R.string.yes),
            positiveListener = {
                viewModel.sendSuggestIfEditing()
            },
            negativeButtonText = getString(R.string.cancel)
        ).show()
    }

    companion object {
        /**
         * Builds the explicit intent used to start this screen.
         */
        fun createIntent(context: Context) = Intent(context, TadaContactActivity::class.java)
    }
}
