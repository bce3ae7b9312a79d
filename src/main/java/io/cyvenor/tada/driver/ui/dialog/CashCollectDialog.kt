/*
 * Shows a full-width dialog that back presses and outside touches cannot dismiss, with three
 * buttons that forward taps to the constructor callbacks. onCreate sizes the window, sets the
 * binding as content, fills the button texts and fonts, and then wires the listeners. Only the
 * recheck handler calls close() after its callback, while the collect and report handlers just
 * invoke theirs.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.WindowManager
import app.ui.binding.ClaimActionBinding
import app.ui.bold
import app.ui.close
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle

/**
 * Non-cancelable dialog offering recheck, collect and report actions; the collect button shows [cashText].
 */
class CashCollectDialog(
    context: Context,
    private val cashText: CharSequence,
    private val onRecheckClicked: () -> Unit,
    private val onCollectClicked: () -> Unit,
    private val onReportClicked: () -> Unit
) : LocaleFontDialog(context, R.style.FullscreenDialog) {

    /**
     * Inflated eagerly when the dialog is constructed, from the dialog's layoutInflater, and
     * public rather than private.
     */
    val binding = ClaimActionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Width fills the screen and height wraps the content; if window is null, the safe-call
        // assignment is skipped.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        setContentView(binding.root)
        setupViews()
        setupClickListeners()
    }

    private fun setupViews() {
        setCancelable(false)

        // Set once in setupViews, so later changes to the source of cashText are not reflected.
        binding.collectBtn.text = cashText

        // The first line of the report button is shown in bold.
        val outer = context.getString(R.string.collected_manually)
        val inner = context.getString(R.string.no_payment_received)
        binding.reportBtn.text = SpannableString("$outer\n$inner").apply { bold(outer) }
        binding.reportBtn.buttonType = ButtonStyle.Outlined

        // Only these five views get the locale font.
        applyLocaleFonts(
            binding.titleText,
            binding.bodyText,
            binding.recheckBtn,
            binding.collectBtn,
            binding.reportBtn
        )
    }

    private fun setupClickListeners() {
        binding.recheckBtn.setOnSafeClickListener {
            onRecheckClicked()
            // The callback runs before close(), so it sees the dialog still open.
            close()
        }

        binding.collectBtn.setOnSafeClickListener {
            onCollectClicked()
        }

        binding.reportBtn.setOnSafeClickListener {
            onReportClicked()
        }
    }
}
