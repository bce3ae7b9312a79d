/*
 * Shows a full-width message dialog with an optional title and message, and either a
 * Positive/Negative pair or a lone OK button, chosen by onlyOK. The constructor arguments are only
 * read in onCreate, which inflates the layout, fills or hides each view and wires clicks to the
 * private handlers. Every handler runs its caller-supplied lambda first and then closes the
 * dialog, so the OK button reuses positiveListener.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogBinding3
import io.cyvenor.tada.driver.R
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show

class MessageDialog2(
    mContext: Context,
    private val titleDialog: String?=null,
    private val message: String?=null,
    private val negativeButtonText: String? = null,
    private val negativeWhite: Boolean = false,
    private val negativeListener: ()->Unit,
    private val positiveButtonText: String? = null,
    private val positiveButtonColorRes: Int? = null,
    private val positiveListener: ()->Unit,
    private val confirmButtonText: String? = null,
    private val onlyOK: Boolean = false,
    /** SpannableStringBuilder를 message로 전달하려면 이 파라미터 사용 (optional) */
    private val messageSpan: SpannableStringBuilder? = null
): LocaleFontDialog(mContext, R.style.AccioTheme_Dialog) {
    /**
     * Inflated on first access, which happens in onCreate; LazyThreadSafetyMode.NONE skips
     * locking, so it must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogBinding3.inflate(layoutInflater) }

    private fun onConfirmClick(view: View) {
        positiveListener()
        close()
    }

    private fun onPositiveClick(view: View)  {
        positiveListener()
        close()
    }

    private fun onNegativeClick(view: View) {
        negativeListener()
        close()
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MATCH_PARENT width with WRAP_CONTENT height spans the screen width while sizing to the
        // content, and assigning the params back to window.attributes applies them.
        val windowParams = window?.attributes
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes = windowParams

        setContentView(binding.root)

        // Null, empty or whitespace-only titles hide the title view.
        if(titleDialog.isNullOrBlank()) binding.tvTitle.hide()
        else {
            binding.tvTitle.show()
            binding.tvTitle.text = titleDialog
        }

        // messageSpan이 있으면 SpannableStringBuilder 사용, 없으면 기존 String 사용
        val displayMessage: CharSequence? = messageSpan ?: message
        displayMessage?.let {
            if(it.isEmpty()) binding.tvMessage.hide()
            else {
                binding.tvMessage.show()
                binding.tvMessage.text = it
            }
        }

        if( onlyOK ) {
            arrayOf(binding.btnPositive, binding.btnNegative).hide()

            binding.btnOk.show()
            // setCancelable(false) stops back and outside touches from dismissing, so in OK-only
            // mode the dialog closes through OK; the two-button branch leaves cancelability at its
            // default.
            setCancelable(false)
            confirmButtonText?.let { binding.btnOk.text = confirmButtonText }
            binding.btnOk.setOnSafeClickListener(::onConfirmClick)
        } else {
            arrayOf(binding.btnPositive, binding.btnNegative).show()
            binding.btnOk.hide()

            positiveButtonText?.let { binding.btnPositive.text = positiveButtonText }
            // Used as a background resource; null keeps the layout's background.
            positiveButtonColorRes?.let { binding.btnPositive.setBackgroundResource(positiveButtonColorRes) }
            binding.btnPositive.setOnSafeClickListener(::onPositiveClick)

            negativeButtonText?.let { binding.btnNegative.text = negativeButtonText }
            binding.btnNegative.isWhite = negativeWhite
            binding.btnNegative.setOnSafeClickListener(::onNegativeClick)
        }

        // Apply locale-based fonts to all text views
        applyLocaleFonts(
            binding.tvTitle, binding.tvMessage,
            binding.btnNegative, binding.btnPositive, binding.btnOk
        )
    }
}
