package io.cyvenor.tada.driver.ui.loandetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.LoanInfoBinding
import app.bank.display.SpacingItemDecoration
import app.ui.bullet
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.launch

/**
 * Screen showing one loan's repayment status; all content comes from LoanDetailViewModel's uiModel
 * flow, and the only user input is the drop-down button, which the view model toggles.
 */
class LoanDetailActivity : LoanDetailBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoanDetailActivity::class.java)
        }

        const val TAG = "_BalanceDetailActivity"
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips
     * synchronisation because only the main thread touches views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoanInfoBinding.inflate(layoutInflater) }
    private val viewModel: LoanDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()

        // Observers are attached before viewModel.init() so that loading counts and the first UI
        // model emitted after init are rendered.
        observeViewModel()
        setupLoanInfoViews()
        setupDropDownClick()

        viewModel.init()
    }

    private fun setupDropDownClick() {
        // Clicking does not change views directly; the view model flips its state and the new
        // showLoanInform value comes back through uiModel.
        binding.btnRepayDropDown.setOnSafeClickListener {
            viewModel.toggleAlertOpen()
        }
    }

    private fun setupLoanInfoViews() {
        // Runs once per onCreate; calling this again would stack another decoration and add
        // spacing a second time.
        binding.rvLoanInfo.addItemDecoration(
            SpacingItemDecoration(
            margin = 24
        )
        )

        val bulletColor = ContextCompat.getColor(this, R.color.colorTextPrimary)
        val bulletGapPx = 5.dp2px(this)
        // The destructuring below reads the first two elements, so this list must keep at least
        // two strings, in the order of tvHideText1 and tvHideText2.
        listOf(R.string.str_info_hide_text1, R.string.str_info_hide_text2)
            .map(this::getString)
            .map { string ->
                val spannableString = SpannableString(string)
                // The value bullet returns becomes the mapped element and is what ends up as the
                // TextView text.
                spannableString.bullet(string, gap = bulletGapPx, color = bulletColor)
            }.let { (text1, text2) ->
                binding.tvHideText1.text = text1
                binding.tvHideText2.text = text2
            }
    }

    // observe view model event
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count)
        }

        // repeatOnLifecycle cancels collection when the activity stops and starts a new collection
        // each time it reaches STARTED again, so views are never updated while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiModel.collect { uiModel ->
                    when (uiModel) {
                        is LoanDetailViewModel.LoanDetailUiModel -> {
                            binding.container.isVisible = true

                            updateLoanInfoVisibility(uiModel.showLoanInform)
                            updateAmountToBeRepaid(uiModel)
                            updateDates(uiModel)
                            updatePaidProgress(uiModel)
                            updateLoanInfoList(uiModel.loanInfo)
                        }

                        // An Empty state hides the whole container rather than clearing each
                        // field.
                        LoanDetailViewModel.Empty -> {
                            binding.container.isVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun updateAmountToBeRepaid(uiModel: LoanDetailViewModel.LoanDetailUiModel) {
        binding.tvAmountToBeRepaid.text = uiModel.toBeRepaidAmount
        // The overdue label and the red amount colour are driven by the same flag, so they always
        // appear together.
        binding.tvIncludingOverdue.isVisible = uiModel.showIncludingOverdue
        binding.tvAmountToBeRepaid.setTextColor(
            ContextCompat.getColor(
                this,
                if (uiModel.showIncludingOverdue) R.color.red else R.color.colorTextPrimary
            )
        )
    }

    private fun updatePaidProgress(uiModel: LoanDetailViewModel.LoanDetailUiModel) {
        binding.tvTotalPaidAmount.text = uiModel.totalPaidAmount
        binding.tvTotalLoanedAmount.text = uiModel.totalLoanedAmount
        // Width 0 makes the LinearLayout size the bar purely by its weight, paidRate; fresh params
        // also drop any margins set in the layout XML.
        binding.progressPaidAmount.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            uiModel.paidRate.toFloat()
        )
    }

    private fun updateDates(uiModel: LoanDetailViewModel.LoanDetailUiModel) {
        binding.tvDueDate.text = uiModel.redemptionDate
        binding.tvRemainDate.text = uiModel.remindDateText
    }

    private fun updateLoanInfoList(list: List<LoanDetailViewModel.LoanDetailInfo>) {
        binding.rvLoanInfo.run {
            // A new adapter is created on every emission, so the previous adapter and its items
            // are discarded instead of updated.
            adapter = LoanDetailAdapter().apply {
                submitList(list)
            }
        }
    }

    private fun updateLoanInfoVisibility(isOpen: Boolean) {
        // Up arrow while the hidden texts are shown, down arrow while they are collapsed.
        binding.btnRepayDropDown.setImageResource(if (isOpen) R.drawable.ic_up else R.drawable.ic_down)
        binding.groupHideText.isVisible = isOpen
    }
}
