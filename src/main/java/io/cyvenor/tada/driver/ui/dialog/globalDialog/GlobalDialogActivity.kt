/*
 * Hosts a global dialog in its own activity, started through an intent from the companion
 * factories that carries a DialogType and, for the clutch connect flow, an event id. While
 * started, it collects three view-model streams: it shows an AppDialog for each ShowDialog event,
 * finishes on DismissDialog, and opens emitted URLs in another app. The activity finishes itself
 * whenever it stops, so it never comes back from the background.
 */
package io.cyvenor.tada.driver.ui.dialog.globalDialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.GlobalDialogBinding
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.AppDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class GlobalDialogActivity : DialogBaseActivity() {

    companion object {
        private const val EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE"
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"

        fun createIntent(context: Context, dialogType: DialogType): Intent {
            return Intent(context, GlobalDialogActivity::class.java).apply {
                putExtra(EXTRA_DIALOG_TYPE, dialogType)
            }
        }

        /**
         * Same as createIntent, but also stores the event id; a null id is still put under
         * EXTRA_EVENT_ID.
         */
        fun createClutchConnectIntent(context: Context, dialogType: DialogType, eventId: String?): Intent {
            return Intent(context, GlobalDialogActivity::class.java).apply {
                putExtra(EXTRA_DIALOG_TYPE, dialogType)
                putExtra(EXTRA_EVENT_ID, eventId)
            }
        }
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The binding is first read in onCreate before setContentView, and only main-thread lifecycle
     * code reads it, so NONE skips locking.
     */
    private val binding: GlobalDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        GlobalDialogBinding.inflate(layoutInflater)
    }

    private val viewModel: GlobalDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        observeViewModel()
    }

    override fun onStop() {
        super.onStop()

        // Any stop closes the dialog for good, including when openUrl hands off to a browser or
        // store app that covers this screen.
        finish()
    }

    private fun observeViewModel() {
        // Each stream gets its own launch because repeatOnLifecycle suspends until the lifecycle
        // is destroyed, so code after it in the same coroutine would never run.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialogUiEvent.collectLatest { uiEvent ->
                    when (uiEvent) {
                        is DialogUiEvent.ShowDialog -> AppDialog(
                            context = context,
                            title = uiEvent.titleDialog,
                            description = uiEvent.descText,
                            negativeButtonText = uiEvent.negativeButtonText,
                            negativeCallback = { finish() },
                            positiveButtonText = uiEvent.positiveButtonText,
                            positiveCallback = { uiEvent.positiveCallback?.invoke() },
                            buttonStyle = ButtonStyle.Secondary,
                            cancelable = uiEvent.cancelable
                        ).show()
                        // Only the negative button finishes directly; the positive button just
                        // runs the event's callback and leaves the activity open until
                        // DismissDialog arrives or it stops.
                        DialogUiEvent.DismissDialog -> finish()
                        else -> return@collectLatest
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clutchConnectUri.collectLatest {
                    openUrl(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.openClutchExchangeEventPage.collectLatest {
                    openUrl(it)
                }
            }
        }
    }

    /**
     * Falls back to the store page only on ActivityNotFoundException; a failure of that fallback
     * is logged and otherwise ignored.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no app can open the link, so open the store page of the wallet app
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
