/*
 * Shows a full-width dialog with an optional title, an optional message and an optional
 * customer-service email row, whose copy button puts the email on the clipboard. A single confirm
 * button runs the caller's callback and then closes the dialog. All setup happens in onCreate: it
 * sizes the window, sets the content view, fills or hides each view, and applies locale fonts
 * last.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.bank.display.showToast
import app.ui.binding.CustomerServiceBinding
import app.ui.close
import app.ui.hide
import app.ui.show
import app.util2.isNotNullNorEmpty
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.R

class CsCenterDialog(
    activityOrContext: Context,
    private val titleDialog: String?,
    private val message: CharSequence? = null,
    private val confirmListener: (() -> Unit)? = null,
    private val csCenterEmail: String?,
) :
    LocaleFontDialog(activityOrContext) {

    /**
     * Inflated when the dialog is constructed; onCreate later attaches its root as the content
     * view.
     */
    val binding = CustomerServiceBinding.inflate(layoutInflater)

    /**
     * Stores the text as a plain-text clip on the system clipboard, then shows a confirmation
     * toast.
     */
    private fun copyToClipboard(text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("csCenter", text)
        clipboard.setPrimaryClip(clip)
        showToast(context, context.getString(R.string.s_copied))
    }

    /**
     * The listener runs before close; with no listener the dialog only closes.
     */
    private fun onConfirm() {
        confirmListener?.invoke()
        close()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)

        // Only null hides the title, so an empty string still shows a blank title view.
        titleDialog?.let {
            binding.titleText.text = it
        } ?: let {
            binding.titleText.hide()
        }

        // Null and empty messages both hide the body; only non-empty text is shown.
        message?.let {
            if (it.isEmpty()) {
                binding.bodyText.hide()
            } else {
                binding.bodyText.show()
                binding.bodyText.text = it
            }
        } ?: let {
            binding.bodyText.hide()
        }

        if (csCenterEmail.isNotNullNorEmpty()) {
            binding.csInfoGroup.show()
            binding.csCenterText.text = csCenterEmail
            // The click subscription's result is not kept, which is why onCreate suppresses
            // CheckResult.
            binding.copyButton.clicks()
                .subscribe {
                    copyToClipboard(csCenterEmail)
                }
        } else {
            binding.csInfoGroup.hide()
        }

        binding.confirmButton.text = context.getString(R.string.confirm)
        binding.confirmButton.clicks()
            .subscribe {
                onConfirm()
            }
        applyLocaleFonts(
            binding.titleText,
            binding.bodyText,
            binding.labelCsCenter,
            binding.csCenterText,
            binding.copyButton,
            binding.confirmButton
        )
    }
}
