package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.ui.binding.SignaturePadBinding
import app.ui.setOnSafeClickListener
import app.ui.showIf
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * With isRequired the skip button is hidden, so confirm with a drawn signature is the only button
 * that closes the sheet.
 */
class SignatureDialog(
    private val isRequired: Boolean = false,
    private val confirmListener: (Bitmap) -> Unit = {},
    private val skipListener: () -> Unit = {},
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog, which runs before onStart reads it.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    private val binding: SignaturePadBinding by lazy(LazyThreadSafetyMode.NONE) {
        SignaturePadBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(
            isRequired: Boolean = false,
            confirmListener: (Bitmap) -> Unit,
            skipListener: () -> Unit,
        ): SignatureDialog = SignatureDialog(
            isRequired,
            confirmListener,
            skipListener,
        )
    }

    /**
     * Enable the confirm button when there is a valid [binding.signaturePadView]. Otherwise, disable it.
     */
    private fun setConfirmEnabled(isValid: Boolean) {
        binding.confirmButton.isEnabled = isValid
    }

    // Handle 'confirm' button. If the field is valid, 'confirm' the dialog.
    private fun onConfirmClick(
        binding: SignaturePadBinding,
        dialog: BottomSheetDialog,
        view: View,
    ) {
        // Rechecks the pad so an empty signature never reaches confirmListener, even if the button
        // state lags.
        if (binding.signaturePadView.isEmpty == false) {
            val signturePad = binding.signaturePadView.signatureBitmap
            confirmListener.invoke(signturePad)
            dialog.dismiss()
        }
    }

    // Handle 'skip' button. When this button is enabled, user can skip the signature.
    private fun onSkipClick(dialog: BottomSheetDialog, v: View) {
        skipListener.invoke()
        dialog.dismiss()
    }

    // Handle 'remove' button. If there is a signature drawn on the canvas, clear it.
    private fun onRemoveClick(binding: SignaturePadBinding, view: View) {
        // Clearing fires onClear, which disables confirm again.
        binding.signaturePadView.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateDialog, which builds the dialog with this theme.
        setStyle(STYLE_NORMAL, 2131951867)
        // Recreated by the system, the sheet has lost its listeners, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setContentView(binding.root)
            // Valid only after setContentView, once the root sits inside the sheet container that
            // carries the behavior.
            behavior = BottomSheetBehavior.from(binding.root.parent as View)

            // Display 'skip' button. When this button is enabled, user can skip the signature.
            binding.skipButton.showIf(!isRequired)

            // Stays disabled until onSigned reports a completed stroke.
            setConfirmEnabled(false)

            binding.confirmButton.setOnSafeClickListener { onConfirmClick(binding, dialog, it) }
            binding.skipButton.setOnSafeClickListener { onSkipClick(dialog, it) }
            binding.removeButton.setOnSafeClickListener { onRemoveClick(binding, it) }

            binding.signaturePadView.setOnSignedListener(
                object : SignaturePad.OnSignedListener {
                    override fun onClear() {
                        setConfirmEnabled(false)
                    }

                    override fun onSigned() {
                        setConfirmEnabled(true)
                    }

                    // Starting a stroke changes nothing; confirm waits for onSigned.
                    override fun onStartSigning() {}
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Expands on every start so the pad is fully visible rather than at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
