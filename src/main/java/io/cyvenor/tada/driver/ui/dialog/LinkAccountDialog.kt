/*
 * Shows a full-width, non-cancelable prompt that displays linkAccount and offers link, not-now and
 * cancel buttons. Link and not-now each dismiss the dialog and then run their callback. Cancel
 * only dismisses, so the caller is not told about that choice.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.SocialLinkBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R

class LinkAccountDialog(
    context: Context,
    private val linkAccount: String,
    private val onLink: () -> Unit,
    private val onNotNow: () -> Unit,
) : LocaleFontDialog(context, R.style.AppDialog) {

    // region view binding

    private val binding: SocialLinkBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Lazily inflated on first access in onCreate; LazyThreadSafetyMode.NONE skips locking, so
        // the binding must be used from the main thread only.
        SocialLinkBinding.inflate(layoutInflater)
    }

    // endregion

    private fun bindClickListeners() {
        binding.linkButton.setOnSafeClickListener(::onLinkClicked)
        binding.nowNowButton.setOnSafeClickListener(::onNotNowClicked)
        binding.cancelButton.setOnSafeClickListener(::onCancelClicked)
    }

    // region click events

    private fun onLinkClicked(view: View) {
        // dismiss() runs before the callback, so anything the callback shows appears after this
        // dialog is dismissed.
        dismiss()
        onLink()
    }

    private fun onNotNowClicked(view: View) {
        dismiss()
        onNotNow()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)
        // Back presses and outside touches do not dismiss the dialog, which leaves the three
        // buttons as the user's way out.
        setCancelable(false)

        bindClickListeners()

        applyLocaleFonts(
            binding.title,
            binding.message,
            binding.socialAccountLabel,
            binding.accountText,
        )
        binding.accountText.text = linkAccount
    }
}
