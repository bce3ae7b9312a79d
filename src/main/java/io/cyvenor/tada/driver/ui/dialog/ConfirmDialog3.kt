/*
 * Shows a full-width dialog with a title, an optional message, and either a single OK button or a
 * negative/positive pair, all configured once in onCreate from constructor arguments. The onlyOK
 * flag decides which buttons are visible and wired. In that mode back presses and outside touches
 * do nothing. Each click handler runs its caller-supplied callback first and then calls close, so
 * the callback runs while the dialog is still showing. Locale fonts are applied to every text view
 * and button at the end of onCreate.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.MessageDialogBinding
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R

class ConfirmDialog3 constructor(
        context: Context,
        private val titleDialog: String,
        private val message: String? = null,
        private val negativeButtonText: String? = null,
        private val negativeListener: () -> Unit = {},
        private val positiveButtonText: String? = null,
        private val positiveListener: () -> Unit = {},
        private val confirmButtonText: String? = null,
        private val onlyOK: Boolean = false,
        private val negativeWhite: Boolean = true
) : LocaleFontDialog(context, R.style.Theme_AppCompat_Light_Dialog_MinWidth) {

    // The binding is created on first access. The unsynchronized lazy relies on it being read only
    // from the main thread, as onCreate does.
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MessageDialogBinding.inflate(layoutInflater)
    }

    // The single OK button reuses positiveListener, so callers supply one confirm callback that
    // serves both modes.
    private fun onOkClick(v: View) {
        positiveListener.invoke()
        close()
    }

    private fun onPositiveClick(v: View) {
        positiveListener.invoke()
        close()
    }

    private fun onNegativeClick(v: View) {
        negativeListener.invoke()
        close()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigning the modified attributes back is what applies them to the window. Width
        // stretches across the screen while height follows the content.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)

        binding.run {
            tvTitle.text = titleDialog
            // An empty string counts as no message, so the view is hidden rather than shown blank.
            if (!message.isNullOrEmpty()) {
                tvMessage.show()
                tvMessage.text = message
            } else {
                tvMessage.hide()
            }

            // Only btnOk gets a listener in this branch. The pair stays hidden with no listeners
            // attached.
            if (onlyOK) {
                arrayOf(btnPositive, btnNegative).hide()
                btnOk.show()
                setCancelable(false)
                // A null confirmButtonText keeps the label defined in the layout. The same holds
                // for the other two button texts below.
                confirmButtonText?.let {
                    btnOk.text = it
                }
                btnOk.setOnSafeClickListener {
                    onOkClick(it)
                }
            } else {
                arrayOf(btnPositive, btnNegative).show()
                btnOk.hide()
                positiveButtonText?.let {
                    btnPositive.text = it
                }
                btnPositive.setOnSafeClickListener {
                    onPositiveClick(it)
                }
                negativeButtonText?.let {
                    btnNegative.text = it
                }
                btnNegative.setOnSafeClickListener {
                    onNegativeClick(it)
                }
                // isWhite is set only in two-button mode, and btnOk never receives it.
                btnNegative.isWhite = negativeWhite
            }
        }
        // Hidden buttons are passed as well, so fonts are applied to all of them whichever mode is
        // showing.
        with(binding) {
            applyLocaleFonts(
                    tvTitle,
                    tvMessage,
                    btnNegative,
                    btnPositive,
                    btnOk
            )
        }
    }
}
