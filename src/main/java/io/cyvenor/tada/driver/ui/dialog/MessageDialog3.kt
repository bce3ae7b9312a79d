/*
 * Builds a one-shot message dialog whose title, body, supporting text and buttons are all fixed by
 * constructor arguments and applied once in onCreate. It runs in one of two modes: onlyOK shows a
 * single OK button and makes the dialog non-cancelable, while the other mode shows a
 * negative/positive pair that honours cancelable and the given button styles. Every button click
 * runs its listener, if one was given, before closing the dialog, and the OK button reuses the
 * positive text and listener.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.MessageDialogBinding2
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.ui.component.ButtonStyle

class MessageDialog3(
    context: Context,
    private val title: String?,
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
) : LocaleFontDialog(
    context,
    2131951924,
) {

    /**
     * Inflated eagerly when the dialog is constructed rather than in onCreate, and left public.
     */
    val binding = MessageDialogBinding2.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        setContentView(binding.root)

        // A null title hides the view, but an empty string still shows it.
        title?.let {
            binding.titleText.text = it
            binding.titleText.show()
        } ?: run {
            binding.titleText.hide()
        }

        // A blank message (null, empty or whitespace only) hides the whole body layout and leaves
        // the body text unset.
        binding.bodyTextLayout.isVisible = !message.isNullOrBlank()

        message?.takeIf { it.isNotBlank() }?.let {
            binding.bodyText.text = it
        }

        // Unlike the body, only a null or empty value hides the supporting text, so a
        // whitespace-only value is still shown.
        supportText?.let {
            if (it.isEmpty()) {
                binding.supportingText.hide()
            } else {
                binding.supportingText.show()
                binding.supportingText.text = it
            }
        } ?: binding.supportingText.hide()

        if (onlyOK) {
            arrayOf(binding.btnPositive, binding.btnNegative).hide()
            binding.btnOk.show()
            // In OK mode the cancelable argument is ignored, so neither a back press nor an
            // outside tap dismisses the dialog.
            setCancelable(false)

            positiveButtonText?.let {
                binding.btnOk.text = it
            }
            binding.btnOk.setOnSafeClickListener(::onOkClick)
        } else {
            setCancelable(cancelable)
            arrayOf(binding.btnPositive, binding.btnNegative).show()
            binding.btnOk.hide()

            positiveButtonText?.let {
                binding.btnPositive.text = it
            }
            binding.btnPositive.setOnSafeClickListener(::onPositiveClick)

            negativeButtonText?.let {
                binding.btnNegative.text = it
            }
            binding.btnNegative.setOnSafeClickListener(::onNegativeClick)

            // Button styles are applied only in two-button mode, and the OK button keeps the style
            // it has in the layout.
            binding.btnNegative.buttonType = negativeButtonType
            binding.btnPositive.buttonType = positiveButtonType
        }

        // Apply locale fonts
        applyLocaleFonts(
            binding.titleText,
            binding.bodyText,
            binding.supportingText,
            binding.btnNegative,
            binding.btnPositive,
            binding.btnOk,
        )
    }

    /**
     * The listener runs before close(), so a listener that throws leaves the dialog open.
     */
    private fun onPositiveClick(v: View) {
        positiveListener?.invoke()
        close()
    }

    private fun onNegativeClick(v: View) {
        negativeListener?.invoke()
        close()
    }

    private fun onOkClick(v: View) {
        positiveListener?.invoke()
        close()
    }
}
