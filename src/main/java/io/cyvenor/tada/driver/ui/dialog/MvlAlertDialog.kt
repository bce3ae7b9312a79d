/*
 * Builds a full-width alert dialog with optional title, body and supporting text, and either
 * Positive/Negative buttons with a configurable ButtonStyle or a single OK button, chosen by
 * onlyOK. The layout is inflated when the object is constructed, while onCreate fills or hides
 * each view and sets cancelability. Click handlers invoke the matching nullable listener, if any,
 * and then close the dialog, so a button with no listener still closes it.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AlertDialogBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show

class MvlAlertDialog(
    context: Context,
    private val titleDialog: String?,
    private val message: CharSequence? = null,
    private val supportText: CharSequence? = null,
    private val negativeButtonText: String? = null,

    private val negativeListener: (()->Unit)? = null,
    private val positiveButtonText: String? = null,
    private val positiveListener: (()->Unit)? = null,
    private val onlyOK: Boolean = false,
    /** 취소 버튼 색상 (기본: Primary) */
    private val negativeButtonType: ButtonStyle = ButtonStyle.Primary,
    /** 확인 버튼 색상 (기본: Primary) */
    private val positiveButtonType: ButtonStyle = ButtonStyle.Primary,
    /** 외부 영역 터치로 닫기 허용 여부 (기본: true) */
    private val cancelable: Boolean = true
): LocaleFontDialog(context, R.style.AccioTheme_Dialog) {
    /**
     * Inflated eagerly at construction, so the context's layout inflater must already be usable;
     * being public, it lets callers outside the class reach the views.
     */
    val binding = AlertDialogBinding.inflate(layoutInflater)



    private fun onPositiveClick(view: View)  {
        positiveListener?.invoke()
        close()
    }

    private fun onNegativeClick(view: View) {
        negativeListener?.invoke()
        close()
    }

    private fun onOkClick(view: View) {
        positiveListener?.invoke()
        close()
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val windowParams = window?.attributes
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes = windowParams

        setContentView(binding.root)

        // Unlike the body, a non-null but empty title is still shown with empty text; only null
        // hides it.
        if(titleDialog != null) {
            binding.titleText.text = titleDialog
            binding.titleText.show()
        } else binding.titleText.hide()

        // Body and supporting text are hidden both when null and when empty, so neither stays
        // visible without text.
        message?.let {
            if(it.isEmpty()) binding.bodyText.hide()
            else {
                binding.bodyText.show()
                binding.bodyText.text = it
            }
        } ?: binding.bodyText.hide()

        supportText?.let {
            if(it.isEmpty()) binding.supportingText.hide()
            else {
                binding.supportingText.show()
                binding.supportingText.text = it
            }
        } ?: binding.supportingText.hide()

        if( onlyOK ) {
            arrayOf(binding.btnPositive, binding.btnNegative).hide()

            binding.btnOk.show()
            // OK-only mode forces non-cancelable regardless of the cancelable argument, and
            // positiveButtonText labels btnOk instead of btnPositive.
            setCancelable(false)
            positiveButtonText?.let { binding.btnOk.text = positiveButtonText }
            binding.btnOk.setOnSafeClickListener(::onOkClick)
        } else {
            // The cancelable argument only takes effect in two-button mode.
            setCancelable(cancelable)
            arrayOf(binding.btnPositive, binding.btnNegative).show()
            binding.btnOk.hide()

            positiveButtonText?.let { binding.btnPositive.text = positiveButtonText }
            binding.btnPositive.setOnSafeClickListener(::onPositiveClick)

            negativeButtonText?.let { binding.btnNegative.text = negativeButtonText }
            binding.btnNegative.setOnSafeClickListener(::onNegativeClick)

            // 버튼 색상 설정
            binding.btnNegative.buttonType = negativeButtonType
            // Button styles are applied only here, so negativeButtonType and positiveButtonType
            // have no effect when onlyOK is true.
            binding.btnPositive.buttonType = positiveButtonType
        }

        // Apply locale-based fonts to the text views
        applyLocaleFonts(binding.titleText, binding.bodyText, binding.supportingText, binding.btnOk,
            binding.btnPositive, binding.btnNegative)
    }
}
