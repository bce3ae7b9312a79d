/*
 * Shows a full-width confirmation dialog with an optional title and message and either a
 * cancel/confirm pair or a single confirm button, chosen by onlyOK. The constructor fixes all text
 * and callbacks. onCreate sizes the window, hides any blank text view, picks the button set and
 * wires three click handlers. Each handler calls its callback first and then closes the dialog
 * through the app.ui close helper.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConfirmDialogBinding5
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R

class ConfirmDialog2(
    context: Context,
    private val titleText: String?,
    private val messageText: String?,
    private val cancelListener: () -> Unit,
    private val confirmListener: () -> Unit,
    private val onlyOK: Boolean = false,
    // 단독 확인 버튼 클릭 후 다이얼로그를 닫을지 여부
    private val close: Boolean = true
) : LocaleFontDialog(context, R.style.DialogActivityTheme) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmDialogBinding5.inflate(layoutInflater) }

    /**
     * Single-button handler: the callback always runs, but the dialog stays open when close is
     * false, so the caller then has to dismiss it.
     */
    private val onOnlyConfirmClick = fun(_: View) {
        confirmListener.invoke()
        if (close) {
            close(this)
        }
    }

    private val onConfirmClick = fun(_: View) {
        confirmListener.invoke()
        close(this)
    }

    private val onCancelClick = fun(_: View) {
        cancelListener.invoke()
        close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //레이아웃 설정
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)

        //뷰 생성
        with(binding) {
            val titleTextView = title
            val messageTextView = message
            val confirmBtn = confirm
            val cancelBtn = cancel
            val onlyConfirmBtn = onlyConfirmBtn

            // Null, empty or whitespace-only text hides the view rather than showing an empty
            // line; the message below follows the same rule.
            if (titleText.isNullOrBlank()) {
                hide(titleTextView)
            } else {
                show(titleTextView)
                titleTextView.text = titleText
            }

            if (messageText.isNullOrBlank()) {
                hide(messageTextView)
            } else {
                show(messageTextView)
                messageTextView.text = messageText
            }

            if (onlyOK) {
                hide(cancelBtn, confirmBtn)
                show(onlyConfirmBtn)
                // In single-button mode back press and outside touch cannot dismiss, so within
                // this class dismissal comes only from the single button and only when close is
                // true.
                setCancelable(false)
            } else {
                show(cancelBtn, confirmBtn)
                hide(onlyConfirmBtn)
            }

            //클릭 리스너 설정
            onlyConfirmBtn.setOnSafeClickListener(onOnlyConfirmClick)
            confirmBtn.setOnSafeClickListener(onConfirmClick)
            cancelBtn.setOnSafeClickListener(onCancelClick)

            // 폰트 설정
            applyLocaleFonts(titleTextView, messageTextView, onlyConfirmBtn)
        }
    }
}
