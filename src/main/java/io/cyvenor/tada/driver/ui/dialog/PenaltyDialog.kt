package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.ui.binding.DialogBinding2
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show

/**
 * Penalty notice with a single OK button. confirmListener runs on OK; dismissListener runs on
 * every dismissal, OK included.
 */
class PenaltyDialog(
    context: Context,
    private val title: String?,
    private val message: CharSequence?,
    private val confirmListener: () -> Unit,
    private val dismissListener: () -> Unit,
    private val cancelable: Boolean,
) : LocaleFontDialog(context) {

    private val binding = DialogBinding2.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)
        setCancelable(cancelable)
        setOnDismissListener { dismissListener() }

        if (title != null) {
            binding.titleText.text = title
            binding.titleText.show()
        } else {
            binding.titleText.hide()
        }
        if (message.isNullOrEmpty()) {
            binding.bodyText.hide()
        } else {
            binding.bodyText.text = message
            binding.bodyText.show()
        }
        binding.supportingText.hide()
        arrayOf(binding.btnPositive, binding.btnNegative).hide()
        binding.btnOk.show()
        binding.btnOk.setOnSafeClickListener {
            confirmListener()
            close()
        }
        applyLocaleFonts(binding.titleText, binding.bodyText, binding.btnOk)
    }
}
