/*
 * Shows a permission dialog that can't be cancelled and whose only control is a confirm button.
 * Pressing it runs the optional confirmListener and closes the dialog. All text comes from the
 * layout except the button label, which is replaced only when confirmButtonText is given. The
 * binding is inflated lazily on its first use in onCreate.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.close
import app.ui.dp2px
import app.ui.binding.NotificationPermissionBinding
import app.ui.setOnSafeClickListener
import kotlin.LazyThreadSafetyMode

// 2131951869: dialog theme style resource
class PermissionDialog(context: Context, private val confirmButtonText: String? = null, private val confirmListener: (() -> Unit)? = null) : LocaleFontDialog(context, 2131951869) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationPermissionBinding.inflate(layoutInflater)
    }

    private fun onConfirmClick(view: View) {
        confirmListener?.invoke()
        close()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Divides the dp2px result by the screen width in pixels to get a fraction of that
            // width; for example, 30 on a 1080-pixel-wide screen gives about 0.028.
            horizontalMargin = 15.dp2px(context).toFloat() / context.resources.displayMetrics.widthPixels
        }

        setContentView(binding.root)
        // With back and outside-touch dismissal disabled, the confirm button is the only way the
        // dialog itself offers to close.
        setCancelable(false)

        if (confirmButtonText != null) {
            binding.btnConfirmPermission.text = confirmButtonText
        }
        binding.btnConfirmPermission.setOnSafeClickListener(block = this@PermissionDialog::onConfirmClick)

        applyLocaleFonts(binding.tvTitle, binding.textView15, binding.textView38, binding.textView16, binding.tvTitleNotification, binding.tvRequiredNotification, binding.tvNotificationContent, binding.textView18, binding.textView39, binding.textView34, binding.textView35, binding.textView40, binding.textView36, binding.btnConfirmPermission)
    }
}
