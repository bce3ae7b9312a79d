/*
 * Lets the driver pick a wallet top-up channel and returns it to the caller as an activity result.
 * Each button asks the view model to check that channel for maintenance. The view model's event
 * flow, collected while the screen is started, then either finishes the screen with the channel
 * name or shows a dialog whose quoted words are drawn bold. The loading counter is passed to
 * showProgress while checks run. Callers start the screen with createIntent and read
 * EXTRA_SELECTED_CHANNEL from the result.
 */
package io.cyvenor.tada.driver.ui.wallet.topup

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ChannelSelectBinding2
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.launch

class WalletTopUpChannelActivity : WalletTopUpChannelBaseActivity() {

    private val viewModel: WalletTopUpChannelViewModel by viewModels()

    /**
     * Inflated lazily without synchronization, since it is touched only on the main thread from
     * onCreate onward.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ChannelSelectBinding2.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupChannelButtons()
        observeViewModel()
    }

    private fun setupChannelButtons() {
        showActionBar()
        // Every button follows the same path: the channel is sent for a maintenance check rather
        // than returned directly.
        binding.pipayButton.setOnSafeClickListener {
            viewModel.checkTopUpMaintenance(WalletTopUpChannel.PiPay)
        }
        binding.abaPayButton.setOnSafeClickListener {
            viewModel.checkTopUpMaintenance(WalletTopUpChannel.ABAPAY)
        }
        binding.cardButton.setOnSafeClickListener {
            viewModel.checkTopUpMaintenance(WalletTopUpChannel.CARDS)
        }
        binding.wingButton.setOnSafeClickListener {
            viewModel.checkTopUpMaintenance(WalletTopUpChannel.Wing)
        }

    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it starts again
            // each time the activity returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.topUpMaintenanceEvent.collect {
                    when (it) {
                        is TopUpChannelEvent.AllowTopUp -> handleAllowTopUp(it)
                        is TopUpChannelEvent.Maintenance -> showMaintenancePopUp(it)

                    }
                }

            }
        }
    }

    private fun handleAllowTopUp(event: TopUpChannelEvent.AllowTopUp) {
        finishWithChannel(event.channel)
    }

    private fun showMaintenancePopUp(event: TopUpChannelEvent.Maintenance) {
        val popUpMessage = event.popUpMessage

        // Replace single quotes in the string
        val newString = popUpMessage.replace("'", "")

        // Create a SpannableString from the newString
        val spannableString = SpannableString(newString)

        // Define the regex pattern
        val regex = Regex("'([^']*)'")

        // Iterate over the matches and set bold spans
        for ((index, match) in regex.findAll(popUpMessage).withIndex()) {
            // Remove single quotes and set span
            val boldText = match.value.substring(1, match.value.lastIndex)
            // Matches come from the original text. Each earlier match lost two quotes in the
            // stripped text, so the offset moves back by two per earlier match. Example: "Top up
            // via 'Wing' is paused" shows as "Top up via Wing is paused" with "Wing" bold over 11..15.
            val boldStart = match.range.first - 2 * index
            val boldEnd = boldStart + boldText.length
            // Start and end index the stripped text, and the end is exclusive, so the span covers
            // exactly boldText.
            spannableString.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, 0)
        }

        // Both buttons only carry labels here, no click handlers are passed, and the dialog can be
        // cancelled.
        MessageDialog(
            context = context,
            titleDialog = getString(R.string.service_maintenance),
            message = spannableString,
            positiveButtonText = getString(R.string.ok),
            negativeButtonText = getString(R.string.got_it),
            cancelable = true
        ).show()
    }

    private fun finishWithChannel(selectedChannel: WalletTopUpChannel) {
        val data = Intent().apply {
            // Only the enum name is stored, so the caller can recover the value with
            // WalletTopUpChannel.valueOf.
            putExtra(EXTRA_SELECTED_CHANNEL, selectedChannel.name)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {

        /**
         * Key for the selected channel's enum name in the result intent; it is absent when the
         * screen closes without a selection.
         */
        const val EXTRA_SELECTED_CHANNEL = "WalletTopUpChannelActivity/EXTRA_SELECTED_CHANNEL"

        fun createIntent(context: Context): Intent {
            return Intent(context, WalletTopUpChannelActivity::class.java)
        }

    }

}
