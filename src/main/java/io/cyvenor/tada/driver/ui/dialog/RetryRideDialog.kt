package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.ui.binding.CallDialogBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R

/**
 * Retry-ride warning: shows config.message and offers calling or chatting with the rider, or
 * cancelling. Each button closes the dialog before its action runs.
 */
class RetryRideDialog(
    context: Context,
    private val config: Config
) : LocaleFontDialog(context) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CallDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.message.text = config.message
        binding.otherButton.text = context.getString(R.string.ct_common_chat)
        setContentView(binding.root)
        setCancelable(false)
        binding.callButton.setOnSafeClickListener {
            dismiss()
            config.callAction()
        }
        binding.otherButton.setOnSafeClickListener {
            dismiss()
            config.chatAction()
        }
        binding.cancelButton.setOnSafeClickListener {
            dismiss()
        }
        applyLocaleFonts(binding.title, binding.message, binding.callButton, binding.otherButton)
    }

    data class Config(
        val callAction: () -> Unit,
        val chatAction: () -> Unit,
        val message: String
    )
}
