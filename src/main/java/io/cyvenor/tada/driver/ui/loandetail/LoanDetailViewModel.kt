/*
 * Loads the loan once init() is called and turns it into display text for the loan detail screen,
 * published through uiModel. The state is Empty until a load succeeds, and error or loading
 * results also leave it Empty. After loading, toggleAlertOpen flips the info-panel flag by copying
 * the current model, so observers get a new value. toUiModel formats amounts, dates and days
 * remaining, and buildInfoItems builds the rows that LoanDetailAdapter shows.
 */
package io.cyvenor.tada.driver.ui.loandetail

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.LoanInfoDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import app.driver.api.Resource
import app.ui.applyBold
import app.ui.fontSize
import balance.usecase.LoanInfoUseCase

class LoanDetailViewModel(
    private val getLoanInfoUseCase: LoanInfoUseCase,
    private val resourceProvider: AppResources,
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseViewModel() {

    /**
     * Only init() and toggleAlertOpen write this state.
     */
    private val mutableUiState = MutableStateFlow<UiState>(Empty)
    /**
     * Started eagerly in viewModelScope, so the exposed flow mirrors mutableUiState from creation
     * onward, beginning at Empty.
     */
    val uiModel: StateFlow<UiState> = mutableUiState.stateIn(viewModelScope, SharingStarted.Eagerly, Empty)

    fun init() {
        viewModelScope.launch {
            // Each call runs a new load, and its result overwrites the current state, including a
            // toggled panel flag.
            val useCaseResult = getLoanInfoUseCase(Unit)
            mutableUiState.value = when (useCaseResult) {
                is Resource.Success -> (useCaseResult.dataModel as LoanInfoUseCase.ResultModel).dto.toUiModel()
                is Resource.Error -> Empty
                is Resource.Loading -> Empty
            }
        }
    }

    fun toggleAlertOpen(): Boolean {
        // While the state is Empty, this does nothing and returns false. Otherwise it publishes a
        // copy with showLoanInform inverted and returns the new flag, so false becomes true and
        // true is returned.
        return (mutableUiState.value as? LoanDetailUiModel)
            ?.let {
                it.copy(showLoanInform = !it.showLoanInform)
                    .let { newUiState ->
                        mutableUiState.value = newUiState
                        newUiState.showLoanInform
                    }
            }
            ?: false
    }


    private fun LoanInfoDto.toUiModel(): LoanDetailUiModel {
        val currency = this.currency
        val dueDate = this.redemptionAt
        val remindDate = if (dueDate != null) {
            // Joda counts whole days from now to the due date, so a due date 30 hours away gives 1
            // and one 10 hours away gives 0. Past due dates give zero or negative counts.
            val days = Days.daysBetween(DateTime.now(), dueDate).days
            when(days) {
                // Zero days uses the separate last-day text instead of a number.
                0 -> resourceProvider.getString(R.string.due_day_last_date_panel)
                else -> resourceProvider.getString(R.string.due_day_panel, days)
            } ?: resourceProvider.getString(R.string.due_day_panel, "-")
        } else  {
            // Without a due date, the same panel shows a dash.
            resourceProvider.getString(R.string.due_day_panel, "-")
        }
        // The amount still to repay uses the loan currency and gets a transform that styles it for
        // the headline figure.
        val toBeRepaidAmount = priceFormatter.applyPriceFormat(
                price = this.redemptionAmount,
                currency = currency,
                transform =  { previous ->
                    previous.applyBold()
                    previous.fontSize(fontSize = 40, resourceProvider = resourceProvider)
                }
            )
        val totalPaidAmount = this.totalRepaidAmount
        val totalLoanedAmount = this.totalLoanAmount
        val showIncludingOverdue = this.ovdueYn
        // Without a due date this is an empty string, so nothing is shown rather than a
        // placeholder.
        val redemptionDate = dueDate?.let { dateTimeLocalizeFormatter.getLocalizedString(it, "yyyy.MM.dd") } ?: ""
        val totalRepaidFormatted = priceFormatter.applyPriceFormat(price = totalPaidAmount, currency = currency)
        val totalLoanedFormatted = priceFormatter.applyPriceFormat(price = totalLoanedAmount, currency = currency)
        // The share repaid is paid times 100 over loaned: 30 of 120 gives 3000 / 120 = 25.
        val paidRatePercentInt = totalPaidAmount * 100 / totalLoanedAmount

        return LoanDetailUiModel(
            showLoanInform = false,
            toBeRepaidAmount = toBeRepaidAmount,
            showIncludingOverdue = showIncludingOverdue,
            redemptionDate = redemptionDate,
            remindDateText = remindDate,
            totalPaidAmount = totalRepaidFormatted,
            totalLoanedAmount = totalLoanedFormatted,
            paidRate = paidRatePercentInt.toDouble(),
            loanInfo = buildInfoItems(this, resourceProvider = resourceProvider)

        )
    }

    private fun buildInfoItems(loanInfoDto: LoanInfoDto, resourceProvider: AppResources): List<LoanDetailInfo> {
        val periodFrom = loanInfoDto.executedAt?.let { dateTimeLocalizeFormatter.getLocalizedString(it, "yyyy.MM.dd") }
        val periodTo = loanInfoDto.expirationAt?.let { dateTimeLocalizeFormatter.getLocalizedString(it, "yyyy.MM.dd") }
        // A missing date becomes a dash on its side, so a missing end date gives "<start> ~ -".
        val period = "${periodFrom ?: "-"} ~ ${periodTo ?: "-"}"
        val limitText = priceFormatter.applyPriceFormat(price = loanInfoDto.totalLoanAmount, currency = loanInfoDto.currency)

        // Rows come in a fixed display order: product name, period, interest rate, limit. The
        // limit row reuses the total loan amount.
        return buildList<Pair<String, Any?>> {
            add(resourceProvider.getString(R.string.template_product_name) to loanInfoDto.productName)
            add(resourceProvider.getString(R.string.template_loan_period) to period)
            add(resourceProvider.getString(R.string.template_interest_rate) to "${loanInfoDto.interestRate}%")
            add(resourceProvider.getString(R.string.template_loan_limit) to limitText)
        }
            .mapNotNull { pair ->
                (pair as? Pair<Any?, Any?>)?.let { Pair(it.first as String, it.second as CharSequence) }
            }
            .map { (title, content) ->
                LoanDetailInfo(title = title, content = content)
            }

    }


    /**
     * Marks everything uiModel can emit, and the screen tells Empty from LoanDetailUiModel by
     * type.
     */
    interface UiState

    object Empty : UiState

    /**
     * One label and content row in the adapter, and equality over both fields drives the diff's
     * content check.
     */
    data class LoanDetailInfo(
        val title: String,
        val content: CharSequence
    )

    /**
     * Holds everything the screen shows for one loaded loan, and showLoanInform is the only field
     * changed after loading.
     */
    data class LoanDetailUiModel(
        val showLoanInform: Boolean,
        val toBeRepaidAmount: CharSequence,
        val showIncludingOverdue: Boolean,
        val redemptionDate: String,
        val remindDateText: String,
        val totalPaidAmount: CharSequence,
        val totalLoanedAmount: CharSequence,
        val paidRate: Double,
        val loanInfo: List<LoanDetailInfo>
    ) : UiState

}
