/*
 * Shows a full-screen dialog that the user can't cancel. It lists each liability item as a row
 * with its name and formatted amount, and below them a negative total. The list and currency come
 * in through the arguments set by newInstance, while the formatter comes through the constructor.
 * Later closes the dialog and Pay is passed on to the listener. For the total, the amounts -3000
 * and 500 add up as absolute values to 3500, so it shows as "-" followed by the bold, formatted
 * 3500.
 */
package app.liability

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.compose.util.PriceFormatter
import app.messageview.RideFareView
import app.models.Currency
import app.ui.applyBold
import app.ui.binding.PaymentSheetBinding
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import app.ui.toCurrency
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.LiabilityModel
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import kotlin.math.abs

class LiabilityBreakdownFragment2(
    private val priceFormatter: PriceFormatter
) : DialogFragment() {

  private val binding: PaymentSheetBinding by lazy(LazyThreadSafetyMode.NONE) {
    PaymentSheetBinding.inflate(layoutInflater)
  }

  /**
   * The host sets this itself, and it is not kept in the arguments; while it is null, tapping Pay
   * does nothing.
   */
  var liabilityCashOutListener: LiabilityCashOutListener? = null

  @SuppressLint("CheckResult")
  private fun bindClickListeners() {
    binding.laterButton.setOnSafeClickListener(::dismissOnLaterClick)
    binding.payButton.setOnSafeClickListener(::onPayClick)
  }

  private fun dismissOnLaterClick(v: View) {
    dismiss()
  }

  private fun onPayClick(v: View) {
    liabilityCashOutListener?.onPayLiabilityClicked()
  }

  private fun applyBoldPrice(inputText: CharSequence): CharSequence {
    return inputText.applyBold()
  }

  @SuppressLint("SetTextI18n")
  private fun initViews() {

    // With no list in the arguments this returns at once, so no rows are added and the total is
    // not set.
    val breakDowns = arguments?.getParcelableArrayList<LiabilityModel>(PARAM_BREAK_DOWN)?.toList() ?: return
    // KHR is given to toCurrency as the fallback for a missing currency string.
    val currency = arguments?.getString(PARAM_CURRENCY).toCurrency(Currency.KHR)

    // The binding belongs to the fragment, not to the view, so a rebuilt view reuses the same
    // layout; clearing it first keeps the rows from being added twice.
    binding.liabilityLayout.removeAllViews()
    breakDowns.forEachIndexed { index, it ->
      val rideFareView = RideFareView(requireContext()).apply {
        labelMetadata = TextViewMetadata(it.name, 14f, R.color.black_85)
        fareMetadata = TextViewMetadata(priceFormatter.applyCurrencyFormat(it.amount, currency), 14f,
            R.color.mask_text)
      }
      val layoutParams = ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
      // Every row except the last gets a 16 dp bottom margin; with three items, the rows at index
      // 0 and 1 get it.
      if (index + 1 != breakDowns.size) {
        layoutParams.setMargins(0, 0, 0, 16.dp2px(requireContext()))
      }
      binding.liabilityLayout.addView(rideFareView, layoutParams)
    }
    // The total is shown negative, built from the absolute amounts
    binding.totalFareText.text = SpannableStringBuilder("-").append(
        priceFormatter.applyPriceFormat(price = breakDowns.sumOf { abs(it.amount) },
            currency = currency, transform = { inputText ->
          applyBoldPrice(inputText)
        })
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style must be set here in onCreate, before the dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogFragment)
    // Back presses and taps outside don't close it, so only Later, or the host, can dismiss it.
    isCancelable = false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initViews()
    bindClickListeners()
  }

  interface LiabilityCashOutListener {
    fun onPayLiabilityClicked()
  }

  companion object {

    private const val PARAM_BREAK_DOWN: String = "PARAM_BREAK_DOWN"
    private const val PARAM_CURRENCY: String = "PARAM_CURRENCY"

    fun newInstance(
        priceFormatter: PriceFormatter, liabilityList: List<LiabilityModel>?, currency: String?
    ): LiabilityBreakdownFragment2 {

      val fragment = LiabilityBreakdownFragment2(priceFormatter)
      val args = Bundle()
      // A null list is stored as null, and that makes initViews return early.
      args.putParcelableArrayList(PARAM_BREAK_DOWN, liabilityList?.toArrayList())
      args.putString(PARAM_CURRENCY, currency)
      fragment.arguments = args

      return fragment
    }
  }
}
