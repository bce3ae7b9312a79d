/*
 * Shows a bottom sheet whose three fee titles are read from string resources, each with a bullet
 * in front and a colon after, and closes it when the confirm button is tapped. onCreateDialog puts
 * the inflated layout into the dialog, takes the sheet behavior from the layout's parent, fills
 * the titles and binds the click. onStart then opens the sheet fully, so it needs the behavior to
 * be set first.
 */
package app.liability

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ui.binding.PenaltyFeeDialogBinding
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cyvenor.tada.driver.R

class ConfirmBottomSheetDialog : BottomSheetDialogFragment() {

  /**
   * Inflated once, on first use, and with no locking, so it must be reached only from the main
   * thread.
   */
  private val binding: PenaltyFeeDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
    PenaltyFeeDialogBinding.inflate(layoutInflater)
  }

  private lateinit var behavior: BottomSheetBehavior<View>

  override fun getTheme(): Int {
    return R.style.CustomBottomSheetDialogTheme
  }

  @SuppressLint("CheckResult")
  private fun bindClickListeners() {
    binding.confirmButton.setOnSafeClickListener(::dismissOnConfirmClick)
  }

  private fun dismissOnConfirmClick(v: View) {
    dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setContentView(binding.root)
    // The parent only exists after setContentView has placed the root in the dialog's sheet
    // container, so this step must follow that call.
    behavior = binding.root.parent.let {
      it as View
      BottomSheetBehavior.from(it)
    }
    initViews()
    bindClickListeners()
    return dialog
  }

  @SuppressLint("SetTextI18n")
  private fun initViews() {
    binding.riderSystemFeeRuleTitleText.text = "\u2022 ${getString(R.string.liability_breakdown_rider_system_fee_out_title)}:"
    binding.penaltyFeeChargeTitleText.text = "\u2022 ${getString(R.string.liability_breakdown_compensation_to_rider_title)}:"
    binding.deliveryCodTitleText.text = "\u2022 ${getString(R.string.liability_breakdown_processing_fee_title)}:"
  }

  override fun onStart() {
    super.onStart()
    // This runs on every start of the dialog, so the sheet reopens fully expanded rather than at
    // its partial height.
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  companion object {

    fun newInstance(): ConfirmBottomSheetDialog {
      return ConfirmBottomSheetDialog()
    }
  }
}
