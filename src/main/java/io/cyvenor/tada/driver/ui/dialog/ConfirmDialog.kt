/*
 * Builds a full-width confirmation dialog whose title, body, supporting and email rows appear only
 * when their argument is given, and whose buttons follow one of two layouts chosen by onlyOK. All
 * settings arrive as constructor parameters and are applied once in onCreate, which attaches the
 * binding inflated at construction. Each button runs its optional callback first and then calls
 * close().
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogBinding
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R

class ConfirmDialog(
    context: Context,
    private val titleDialog: String?,
    private val message: CharSequence? = null,
    private val supportText: CharSequence? = null,
    private val emailText: String? = null,
    private val negativeButtonText: String? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val positiveButtonText: String? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val onlyOK: Boolean = false,
    private val negativeWhite: Boolean = false,
    private val positiveWhite: Boolean = false):
    LocaleFontDialog(context, R.style.AppDialog) {

    /**
     * Inflated when the dialog is constructed rather than in onCreate, using the dialog's
     * layoutInflater; it is public, so callers can reach the views directly.
     */
    val binding: DialogBinding = DialogBinding.inflate(layoutInflater)

    /**
     * Wired only in the onlyOK layout; it runs positiveListener, so that one callback serves both
     * the single OK button and the two-button positive action.
     */
    private fun onOkClicked(view: View) {
        this.positiveListener?.invoke()
        close()
    }

    private fun onPositiveClicked(view: View) {
        this.positiveListener?.invoke()
        close()
    }

    private fun onNegativeClicked(view: View) {
        this.negativeListener?.invoke()
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window to full width while its height follows the content; a null window
        // skips this step.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)
        // A null title hides the row, but an empty non-null title is still shown, unlike the three
        // rows below.
        titleDialog?.let {
            binding.titleText.text = titleDialog
            binding.titleText.show()
        } ?: binding.titleText.hide()

        // Null and empty both hide the row and only non-empty text is shown; for example message
        // "" hides bodyText. supportText and emailText follow the same rule.
        message?.let {
            if (message.isEmpty()) {
                binding.bodyText.hide()
            } else {
                binding.bodyText.show()
                binding.bodyText.text = message
            }
        } ?: binding.bodyText.hide()

        supportText?.let {
            if (supportText.isEmpty()) {
                binding.supportingText.hide()
            } else {
                binding.supportingText.show()
                binding.supportingText.text = supportText
            }
        } ?: binding.supportingText.hide()

        emailText?.let {
            if (emailText.isEmpty()) {
                binding.emailText.hide()
            } else {
                binding.emailText.show()
                binding.emailText.text = emailText
            }
        } ?: binding.emailText.hide()

        // The single-button layout hides the pair and makes the dialog non-cancelable, so back
        // presses and outside touches do not dismiss it.
        if (onlyOK) {
            arrayOf(binding.btnPositive, binding.btnNegative).hide()
            binding.btnOk.show()

            setCancelable(false)

            // Without positiveButtonText the button keeps whatever label it already has; the same
            // holds for the two-button labels below.
            positiveButtonText?.let {
                binding.btnOk.text = it
            }
            binding.btnOk.setOnSafeClickListener { onOkClicked(it) }
        } else {
            arrayOf(binding.btnPositive, binding.btnNegative).show()
            binding.btnOk.hide()

            positiveButtonText?.let {
                binding.btnPositive.text = it
            }
            binding.btnPositive.setOnSafeClickListener { onPositiveClicked(it) }
            negativeButtonText?.let {
                binding.btnNegative.text = it
            }
            binding.btnNegative.setOnSafeClickListener { onNegativeClicked(it) }

            // White styling is set only in the two-button layout; with onlyOK, negativeWhite and
            // positiveWhite have no effect.
            binding.btnNegative.isWhite = negativeWhite
            binding.btnPositive.isWhite = positiveWhite
        }

        applyLocaleFonts(
            binding.titleText,
            binding.bodyText,
            binding.supportingText,
            binding.emailText,
            binding.btnPositive,
            binding.btnNegative
        )
    }
}
