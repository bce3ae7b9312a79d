/*
 * Shows a bottom sheet asking for confirmation and runs an optional callback, passed at
 * construction, when the positive button is pressed. onCreateDialog inflates the binding, captures
 * the behavior and wires the buttons, and onStart expands the sheet through that behavior.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ui.binding.ConfirmDialogBinding4
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmBottomSheet(
    private val onPositiveBtnClicked: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Public so other code can reach the views; the layout is inflated on first access.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmDialogBinding4.inflate(layoutInflater)
    }
    private lateinit var behavior: BottomSheetBehavior<View>

    companion object {
        fun newInstance(onPositiveBtnClicked: (() -> Unit)? = null) =
            ConfirmBottomSheet(onPositiveBtnClicked)
    }

    /**
     * Theme resource used for the dialog built by super.onCreateDialog.
     */
    override fun getTheme() = 2131951861

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheet.setContentView(binding.root)
        behavior =
            BottomSheetBehavior.from(binding.root.parent as View)
        setupClickListeners()
        // Recreated by the system, the sheet has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
        return bottomSheet
    }

    private fun setupClickListeners() {
        // The negative button only closes the sheet.
        binding.btnNegative.setOnSafeClickListener { dismiss() }
        binding.btnPositive.setOnSafeClickListener {
            // With no callback, the positive button also just closes the sheet.
            onPositiveBtnClicked?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
