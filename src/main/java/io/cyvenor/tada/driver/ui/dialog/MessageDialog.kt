/*
 * Builds a general message dialog from constructor arguments: an optional title, body and
 * supporting text, and either a single OK button or a positive/negative pair. onCreate shows each
 * text view only when its value is non-null, and for body and supporting text also non-empty. It
 * then picks the button set by onlyOK, overrides button labels only when given, assigns the button
 * styles and wires the handlers. Every handler runs its listener, if there is one, and then closes
 * the dialog.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogBinding2
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.ui.component.ButtonStyle

// 2131951924: dialog theme style resource
class MessageDialog(
    context: Context,
    private val titleDialog: String?,
    private val message: CharSequence? = null,
    private val supportText: CharSequence? = null,
    private val negativeButtonText: String? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val positiveButtonText: String? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val onlyOK: Boolean = false,
    private val negativeButtonType: ButtonStyle = ButtonStyle.Primary,
    private val positiveButtonType: ButtonStyle = ButtonStyle.Primary,
    private val cancelable: Boolean = true,
) : LocaleFontDialog(context, 2131951924) {

    /**
     * Inflated eagerly at construction, unlike the lazy bindings in the sibling dialogs, so
     * layoutInflater must already be usable in the constructor; it is public, so callers can reach
     * the views directly.
     */
    val binding = DialogBinding2.inflate(layoutInflater)

    private fun onPositiveClick(view: View) {
        positiveListener?.invoke()
        close()
    }

    private fun onNegativeClick(view: View) {
        negativeListener?.invoke()
        close()
    }

    /**
     * Does the same as onPositiveClick: the single OK button reuses positiveListener.
     */
    private fun onOkClick(view: View) {
        positiveListener?.invoke()
        close()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)

        // A null title hides the view, but an empty string is still shown, unlike the empty checks
        // for body and supporting text below.
        if (titleDialog != null) {
            binding.titleText.text = titleDialog
            binding.titleText.show()
        } else {
            binding.titleText.hide()
        }

        // Example: message = "" hides bodyText, the same as null. The text is set only when the
        // view is shown, so a hidden view keeps its layout text.
        if (message != null) {
            if (message.isEmpty()) binding.bodyText.hide()
            else {
                binding.bodyText.show()
                binding.bodyText.text = message
            }
        } else {
            binding.bodyText.hide()
        }

        if (supportText != null) {
            if (supportText.isNotEmpty()) {
                binding.supportingText.show()
                binding.supportingText.text = supportText
            } else binding.supportingText.hide()
        } else
            binding.supportingText.hide()

        // onlyOK overrides cancelable, so back and outside touch can't dismiss the dialog.
        // negativeButtonText, negativeListener and negativeButtonType are ignored in this mode.
        if (onlyOK) {
            arrayOf(binding.btnPositive, binding.btnNegative).hide()
            binding.btnOk.show()
            setCancelable(false)

            // When this is null, the button keeps the label from the layout; the same holds for
            // the pair of buttons below.
            if (positiveButtonText != null) {
                binding.btnOk.text = positiveButtonText
            }

            binding.btnOk.setOnSafeClickListener(block = this@MessageDialog::onOkClick)
            binding.btnOk.buttonType = positiveButtonType
        } else {
            // cancelable only governs back and outside-touch dismissal; negativeListener is wired
            // only to btnNegative.
            setCancelable(cancelable)
            arrayOf(binding.btnPositive, binding.btnNegative).show()
            binding.btnOk.hide()

            if (positiveButtonText != null) {
                binding.btnPositive.text = positiveButtonText
            }

            binding.btnPositive.setOnSafeClickListener(block = this@MessageDialog::onPositiveClick)

            if (negativeButtonText != null) {
                binding.btnNegative.text = negativeButtonText
            }

            binding.btnNegative.setOnSafeClickListener(block = this@MessageDialog::onNegativeClick)

            binding.btnNegative.buttonType = negativeButtonType
            binding.btnPositive.buttonType = positiveButtonType
        }

        // Covers all six views, including the ones hidden above.
        applyLocaleFonts(binding.titleText, binding.bodyText, binding.supportingText, binding.btnNegative, binding.btnPositive, binding.btnOk)
    }
}
