/*
 * Shows a bottom sheet recommending biometric setup and reports which button the user pressed to
 * the hosting context. onAttach takes the listener, and onCreateDialog wires the buttons and
 * captures the behavior that onStart then expands, so onCreateDialog must run before onStart.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.binding.BiometricDialogBinding
import app.ui.logException
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BiometricRecommendSheet : BottomSheetDialogFragment() {

    /**
     * Stays null when the host lacks the interface and is cleared in onDestroy; in those cases the
     * buttons only dismiss.
     */
    private var listener: RecommendBiometricListener? = null
    private lateinit var behavior: BottomSheetBehavior<View>

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BiometricDialogBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance() = BiometricRecommendSheet()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface is only logged, so the sheet still opens.
        if (context is RecommendBiometricListener) {
            this.listener = context
        } else {
            logException(Exception("$context must implement RecommendBiometricListener"))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheet.setContentView(binding.root)
        // The sheet container is the content view's parent once setContentView has run.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        binding.run {
            biometricButton.setOnSafeClickListener {
                listener?.settingBiometricClicked()
                bottomSheet.dismiss()
            }
            laterButton.setOnSafeClickListener {
                listener?.laterClicked()
                bottomSheet.dismiss()
            }
        }
        return bottomSheet
    }

    override fun onDestroy() {
        // Releases the host reference when the fragment is destroyed.
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
