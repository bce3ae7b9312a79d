/*
 * Shows a full-width, non-cancelable dialog with a call button, a cancel button and a second
 * button whose label and action come from Param. Fonts are restyled through LocaleFontDialog after
 * the views are set.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.ui.binding.CallDialogBinding
import app.ui.setOnSafeClickListener

class CallOptionsDialog(
    context: Context,
    private val param: Param
) : LocaleFontDialog(context, 2131951924) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CallDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writing the changed attributes back makes the window take the new size.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.otherButton.text = param.otherText
        setContentView(binding.root)
        // Back press and outside touches do not close it; only the buttons do.
        setCancelable(false)
        setupClickListeners()
        applyLocaleFonts(
            binding.title,
            binding.message,
            binding.callButton,
            binding.otherButton
        )
    }

    private fun setupClickListeners() = binding.run {
        callButton.setOnSafeClickListener {
            // Each button closes the dialog before its callback runs.
            dismiss()
            param.callListener()
        }
        otherButton.setOnSafeClickListener {
            dismiss()
            param.otherListener()
        }
        cancelButton.setOnSafeClickListener {
            dismiss()
        }
    }

    data class Param(
        val callListener: () -> Unit,
        val otherListener: () -> Unit,
        val otherText: String
    )
}
