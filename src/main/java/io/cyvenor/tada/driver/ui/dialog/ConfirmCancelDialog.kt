/*
 * Shows a confirm/cancel dialog whose layout is chosen by params.isRequired. In required mode it
 * can't be cancelled and offers one confirm button, which runs confirmListener but leaves the
 * dialog open. In optional mode it shows cancel and confirm buttons, and each runs its listener
 * and then closes the dialog. onCreate sizes the window, sets the lazily inflated binding as
 * content, picks the texts and the visible buttons, wires the handlers, and applies locale fonts
 * last.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.ConfirmDialogBinding5
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.dp2px
import kotlin.LazyThreadSafetyMode

// 2131951924: dialog theme style resource
class ConfirmCancelDialog(private val mContext: Context, private val params: DialogParam) : LocaleFontDialog(mContext, 2131951924) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE mode does no
     * locking, so access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmDialogBinding5.inflate(layoutInflater)
    }

    /**
     * Does not close the dialog, so in required mode it stays open after confirm unless the
     * listener dismisses it.
     */
    private fun onOnlyConfirmClick(view: View) {
        params.confirmListener.invoke()
    }

    private fun onConfirmClick(view: View) {
        params.confirmListener.invoke()
        close()
    }

    private fun onCancelClick(view: View) {
        params.cancelListener.invoke()
        close()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            horizontalMargin = 16.dp2px(mContext).toFloat()
        }
        setContentView(binding.root)

        // Required mode disables both back and outside-touch dismissal. Optional mode only ignores
        // outside touches, so back can still cancel it.
        if (params.isRequired) {
            setCancelable(false)

            binding.title.text = context.getString(2131888831)
            binding.message.text = context.getString(2131886769)

            listOf(binding.cancel, binding.confirm).hide()

            binding.onlyConfirmBtn.show()
        } else {
            setCanceledOnTouchOutside(false)

            binding.title.text = context.getString(2131888830)
            binding.message.text = context.getString(2131886768)

            listOf(binding.cancel, binding.confirm).show()
            binding.onlyConfirmBtn.hide()
        }

        // All three buttons get handlers in either mode; the hidden ones simply can't be tapped.
        binding.onlyConfirmBtn.setOnSafeClickListener(block = this@ConfirmCancelDialog::onOnlyConfirmClick)
        binding.confirm.setOnSafeClickListener(block = this@ConfirmCancelDialog::onConfirmClick)
        binding.cancel.setOnSafeClickListener(block = this@ConfirmCancelDialog::onCancelClick)

        applyLocaleFonts(binding.title, binding.message, binding.onlyConfirmBtn)
    }

    /**
     * cancelListener runs only from the cancel button; confirmListener runs from either confirm
     * button.
     */
    data class DialogParam(val isRequired: Boolean, val cancelListener: () -> Unit, val confirmListener: () -> Unit)
}
