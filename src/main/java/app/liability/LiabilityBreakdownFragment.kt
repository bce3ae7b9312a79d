/*
 * Shows a dialog that lists each liability item with its formatted amount, under a bold negative
 * total. newInstance packs the list and currency code into the fragment arguments. onViewCreated
 * reads them back, builds one RideFareView row per item inside liabilityLayout, and wires the
 * background and the close button to dismiss the dialog.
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
import app.ui.binding.FareBreakdownBinding
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import app.ui.toCurrency
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.LiabilityModel
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.abs

internal class LiabilityBreakdownFragment(
    private val priceFormatter: PriceFormatter,
) : DialogFragment() {

    /**
     * Inflated on first access from onCreateView. NONE skips locking, which holds only while every
     * access stays on one thread.
     */
    private val binding: FareBreakdownBinding by lazy(NONE) {
        FareBreakdownBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the bottom-sheet theme takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setupClickListeners()
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.backgroundLayout.setOnSafeClickListener {
            dismiss()
        }

        binding.closeButton.setOnSafeClickListener {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        arguments?.let {
            // If the arguments or the list are absent, the method returns and the rows and total
            // stay as inflated.
            val breakDownList = it.getParcelableArrayList<LiabilityModel>("PARAM_BREAK_DOWN")
                ?.toList() ?: return
            // Currency.KHR is passed to toCurrency as the default for a missing or unmatched code.
            val currency = it.getString("PARAM_CURRENCY")
                .toCurrency(Currency.KHR)

            with(binding) {
                // Clears old rows so that running this again does not duplicate them.
                liabilityLayout.removeAllViews()

                breakDownList.forEachIndexed { index, liabilityModel ->
                    val rideFareView = RideFareView(requireContext()).apply {
                        labelMetadata = (
                            TextViewMetadata(
                                text = liabilityModel.name,
                                textSize = 14f,
                                textColor = R.color.liability_title_color,
                            )
                        )
                        fareMetadata = (
                            TextViewMetadata(
                                text = priceFormatter.applyCurrencyFormat(liabilityModel.amount, currency),
                                textSize = 14f,
                                textColor = R.color.tada_black,
                            )
                        )

                    }
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Every row except the last gets a 16dp bottom gap. With 3 items, indices 0
                    // and 1 get the margin and index 2 gets none.
                    if (index + 1 != breakDownList.size) {
                        params.setMargins(0, 0, 0, 16.dp2px(requireContext()))
                    }

                    liabilityLayout.addView(rideFareView, params)
                }

                // Signs are dropped before summing, so the total is always shown as a minus sign
                // followed by the bold sum. For example, amounts -5000 and 3000 give "-" followed
                // by the formatted 8000.
                totalFareText.text = SpannableStringBuilder("-")
                    .append(
                        priceFormatter.applyPriceFormat(
                            price = breakDownList.map { liability -> abs(liability.amount) }
                                .sum(),
                            currency = currency,
                            transform = { it.applyBold() }
                        )
                    )
            }
        }
    }

    companion object {
        fun newInstance(
            priceFormatter: PriceFormatter,
            liabilityList: List<LiabilityModel>?,
            currency: String?,
        ) = LiabilityBreakdownFragment(
            priceFormatter = priceFormatter
        ).also {
            // These keys must match the ones initViews reads. A null list is stored as null, which
            // makes initViews return early.
            it.arguments = Bundle().apply {
                putParcelableArrayList(
                    /* key = */ "PARAM_BREAK_DOWN",
                    /* value = */ liabilityList?.toArrayList()
                )
                putString("PARAM_CURRENCY", currency)
            }
        }
    }
}
