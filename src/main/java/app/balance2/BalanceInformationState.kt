/*
 * Holds immutable values for a balance screen, ready for display. The outer data class always has
 * a total-amount section and a withdraw-now section. Its reserves, under-review and
 * withdrawal-in-hours sections are nullable, so any of them can be absent. Amounts are kept as
 * preformatted strings paired with a Currency. A sealed ButtonType decides whether the cash-out
 * button is enabled and which of its texts exist.
 */
package app.balance2

import app.models.Currency

/**
 * State of the balance information: total amount, reserves, amount under review,
 * withdrawal in hours and withdrawal now.
 */
data class BalanceInformationState(
    val totalAmountState: TotalAmountState,
    val totalReservesState: TotalReservesState?,
    val underReviewState: UnderReviewState?,
    val withdrawalInHoursState: WithdrawalInHoursState?,
    val withdrawalNowState: WithdrawalNowState,
) {

    /**
     * The sign of the amount is stored in isAmountPositive, apart from the amount string.
     * globalAmountString and cashOutTooltipState are nullable, so either can be missing.
     */
    data class WithdrawalNowState(
        val isAmountPositive: Boolean,
        val amount: String,
        val localCurrency: Currency,
        val globalAmountString: String?,
        val cashOutState: CashOutState,
        val cashOutTooltipState: CashOutTooltipState?
    ) {
        /** State of the cash out button. */
        data class CashOutState(
            val buttonType: ButtonType,
        ) {
            /**
             * The four variants cover enabled and disabled, each with and without a limit count,
             * so a when over ButtonType must handle all four.
             */
            sealed interface ButtonType {
                val limitCountText: String?
                val isEnabled: Boolean
                val cashOutDisabledText: String?

                data object Default : ButtonType {
                    override val limitCountText: String? = null
                    override val isEnabled: Boolean = true
                    override val cashOutDisabledText: String? = null
                }

                /**
                 * limitCountText is nullable even here, so a DefaultWithCount may carry no count
                 * text.
                 */
                data class DefaultWithCount(
                    override val limitCountText: String?,
                ) : ButtonType {
                    override val isEnabled: Boolean = true
                    override val cashOutDisabledText: String? = null
                }

                /**
                 * The interface exposes cashOutDisabledText as nullable, but both disabled
                 * variants require a non-null text. For example, Disabled("text") gives isEnabled
                 * false and limitCountText null.
                 */
                data class Disabled(
                    override val cashOutDisabledText: String,
                ) : ButtonType {
                    override val limitCountText: String? = null
                    override val isEnabled: Boolean = false
                }

                data class DisabledWithCount(
                    override val limitCountText: String?,
                    override val cashOutDisabledText: String,
                ) : ButtonType {
                    override val isEnabled: Boolean = false
                }
            }
        }

        /** Visibility of the cash out tooltip and the daily limit count. */
        data class CashOutTooltipState(
            val isVisible: Boolean,
            val dailyLimitCount: Int
        )
    }

    data class TotalAmountState(
        val isAmountPositive: Boolean,
        val totalAmount: String,
        val localCurrency: Currency,
        val globalAmountString: String?,
        val topUpButtonVisible: Boolean,
    )

    /**
     * Unlike the other sections, this one requires a non-null globalAmountString.
     */
    data class UnderReviewState(
        val underReviewAmount: String,
        val localCurrency: Currency,
        val globalAmountString: String,
    )

    data class TotalReservesState(
        val totalReservesAmount: String,
        val currency: Currency,
    )

    /**
     * time is a plain string, and its format is not checked here.
     */
    data class WithdrawalInHoursState(
        val time: String,
        val amount: String,
        val currency: Currency,
    )

}
