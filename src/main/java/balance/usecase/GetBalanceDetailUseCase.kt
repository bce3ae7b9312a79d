/*
 * Builds the ordered list of texts shown on a balance transaction's detail screen. execute fetches
 * the item by id and appends entries in a fixed order: optional CPF fare lines, status lines,
 * description and id, then a group chosen by transaction type. Each build helper returns a fresh
 * list, and the only state shared across helpers is the injected services. The final list keeps
 * one entry per priority, drops blank texts and sorts by priority, so the order in which entries
 * are added decides which one survives a priority clash.
 */
package balance.usecase

import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.getBankDisplayName
import app.compose.util.LocalizedStringFormatter
import app.driver.repository.BalanceService
import app.models.Currency
import app.receipt.getFormattedFare
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionChannel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class BalanceDetailUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : CoroutineUseCase<BalanceDetailUseCase.BalanceDetailParams, BalanceDetailUseCase.ResultModel>(dispatcher) {

    /**
     * Input for execute: the id passed unchanged to fetchBalanceDetail.
     */
    data class BalanceDetailParams(val id: String)
    /**
     * contentList holds the deduplicated, filtered and sorted texts; balanceItem is the fetched
     * item, returned as is.
     */
    data class ResultModel(
        val balanceItem: BalanceItem,
        val contentList: List<PrioritizedText>
    )

    /**
     * A status line is added only when both status and type are present and the status is not
     * APPROVED. A reason line is added for FAILED or REJECTED, and a missing reason becomes an
     * empty text that execute later drops as blank.
     */
    private fun buildStatusItems(balanceItem: BalanceItem): MutableList<PrioritizedText> {
        val prioritizedList = ArrayList<PrioritizedText>()
        val status: TransactionStatus? = balanceItem.transactionStatus
        val type = balanceItem.transactionType
        if(type != null && status != null) {
            if(status != TransactionStatus.APPROVED) {
                prioritizedList.add(
                    PrioritizedText.StatusText(
                        status = status,
                        type = type
                    )
                )
            }
        }
        if(
            listOf(
                TransactionStatus.FAILED,
                TransactionStatus.REJECTED
            ).contains(balanceItem.transactionStatus)
        ) {
            prioritizedList.add(
                PrioritizedText.LowText(balanceItem.reason ?: "")
            )
        }
        return prioritizedList
    }

    /**
     * Used for CASH_OUT: created time, bank name, account name, account number and description.
     * Missing account fields become empty strings and are filtered out in execute.
     */
    private fun buildDetailItems(balanceItem: BalanceItem): MutableList<PrioritizedText> {
        val prioritizedList = ArrayList<PrioritizedText>()
        prioritizedList.add(
            PrioritizedText.ErrorText(formatCreatedAt(balanceItem.createdAt))
        )
        // An unknown or missing region code falls back to Singapore, so a bank name is always
        // resolved against some region.
        val bankName = getBankDisplayName(
            resourceProvider,
            (balanceItem.channelName ?: ""),
            (RegionConfiguration.fromCode(balanceItem.region) ?: RegionConfiguration.SINGAPORE)
        )
        prioritizedList.add(
            PrioritizedText.NoticeText(bankName)
        )
        prioritizedList.add(
            PrioritizedText.TopPriorityText(balanceItem.accountNameText ?: "")
        )
        prioritizedList.add(
            PrioritizedText.WarningText(balanceItem.accountNumberText ?: "")
        )
        prioritizedList.add(
            PrioritizedText.CriticalText(balanceItem.descriptionText ?: "")
        )
        return prioritizedList
    }

    /**
     * Used for DEDUCT: the same lines as buildDetailItems, plus an audit notice when the channel
     * is DELIVERY.
     */
    private fun buildDeliveryDetailItems(balanceItem: BalanceItem): MutableList<PrioritizedText> {
        val prioritizedList = ArrayList<PrioritizedText>()
        prioritizedList.add(
            PrioritizedText.ErrorText(formatCreatedAt(balanceItem.createdAt))
        )
        val bankName = getBankDisplayName(
            resourceProvider,
            (balanceItem.channelName ?: ""),
            (RegionConfiguration.fromCode(balanceItem.region) ?: RegionConfiguration.SINGAPORE)
        )
        prioritizedList.add(
            PrioritizedText.NoticeText(bankName)
        )
        prioritizedList.add(
            PrioritizedText.TopPriorityText(balanceItem.accountNameText ?: "")
        )
        prioritizedList.add(
            PrioritizedText.WarningText(balanceItem.accountNumberText ?: "")
        )
        prioritizedList.add(
            PrioritizedText.CriticalText(balanceItem.descriptionText ?: "")
        )

        // This notice is added after the bank-name notice. If the two share a priority, the dedup
        // in execute keeps only this one.
        when(balanceItem.transactionChannel) {
            TransactionChannel.DELIVERY -> {
                prioritizedList.add(
                    PrioritizedText.NoticeText(
                        text = resourceProvider.getString(R.string.delivery_card_audit_desc)
                    )
                )
            }
            else -> {}
        }

        return prioritizedList
    }

    /**
     * Used for RIDE: only the created time and the bank name.
     */
    private fun buildBasicItems(balanceItem: BalanceItem): MutableList<PrioritizedText> {

        val prioritizedList = ArrayList<PrioritizedText>()
        prioritizedList.add(
            PrioritizedText.ErrorText(formatCreatedAt(balanceItem.createdAt))
        )
        val bankName = getBankDisplayName(
            resourceProvider,
            (balanceItem.channelName ?: ""),
            (RegionConfiguration.fromCode(balanceItem.region) ?: RegionConfiguration.SINGAPORE)
        )
        prioritizedList.add(
            PrioritizedText.NoticeText(bankName)
        )

        return prioritizedList
    }

    /**
     * Used for TOP_UP. For the incentive-reward channel, only the created time is listed, with no
     * bank or account lines.
     */
    private fun buildRewardItems(balanceItem: BalanceItem): MutableList<PrioritizedText> {
        val prioritizedList = ArrayList<PrioritizedText>()
        prioritizedList.add(
            PrioritizedText.ErrorText(formatCreatedAt(balanceItem.createdAt))
        )

        if(balanceItem.transactionChannel != TransactionChannel.DRIVER_INCENTIVE_REWARD) {
            val bankName = getBankDisplayName(
                resourceProvider,
                (balanceItem.channelName ?: ""),
                (RegionConfiguration.fromCode(balanceItem.region) ?: RegionConfiguration.SINGAPORE)
            )

            prioritizedList.add(
                PrioritizedText.NoticeText(bankName)
            )

            prioritizedList.add(
                PrioritizedText.TopPriorityText(balanceItem.accountNameText ?: "")
            )
            prioritizedList.add(
                PrioritizedText.WarningText(balanceItem.accountNumberText ?: "")
            )
            prioritizedList.add(
                PrioritizedText.CriticalText(balanceItem.descriptionText ?: "")
            )
        }

        // Runs whether or not the bank block above was skipped, so a DELIVERY top-up still gets
        // the audit notice.
        when(balanceItem.transactionChannel) {
            TransactionChannel.DELIVERY -> {
                prioritizedList.add(
                    PrioritizedText.NoticeText(
                        text = resourceProvider.getString(R.string.delivery_card_audit_desc)
                    )
                )
            }
            else -> {}
        }

        return prioritizedList
    }

    // CPF is only checked for Singapore; any failure counts as disabled.
    private suspend fun isCpfEnabled(): Boolean {
        // A thrown config fetch returns false rather than failing the whole detail load.
        return try {
            if(
                preference.region ==
                RegionConfiguration.SINGAPORE.code
            ) {
                val region = preference.region
                    ?: RegionConfiguration.SINGAPORE.code
                balanceDataSource.getCpfConfig(region)
                    .isEnableNow
            } else {
                false
            }
        } catch (error: Exception) {
            false
        }
    }

    /**
     * Produces date and time joined by a comma and a space, day first, with a 24-hour clock and
     * seconds.
     */
    private fun formatCreatedAt(dateTime: DateTime): String {
        return dateTimeLocalizeFormatter.getLocalizedString(
            dateTime = dateTime,
            datePattern = "dd-MM-yyyy",
            separator = ", ",
            timePattern = "HH:mm:ss"
        )
    }

    /**
     * Entries added earlier lose to later ones of the same priority, so the type-specific block
     * can override the common lines above it.
     */
    override suspend fun execute(parameters: BalanceDetailParams): ResultModel {
        val balanceItem = balanceDataSource.fetchBalanceDetail(parameters.id)
        val resultList = ArrayList<PrioritizedText>()

        // Both fare lines use the item's local currency and appear only while CPF is enabled for
        // the stored region.
        if(isCpfEnabled()) {
            resultList.add(PrioritizedText.ZeroFareText(
                balanceItem.localCreditToReserves.getFormattedFare(
                    Currency.fromName(balanceItem.localCurrency)
                )
            ))
            resultList.add(PrioritizedText.FareText(
                balanceItem.localAvailableForCashOut.getFormattedFare(
                    Currency.fromName(balanceItem.localCurrency)
                )
            ))
        }

        resultList.addAll(buildStatusItems(balanceItem))

        // The short id is shown while the idempotency key is carried as fullId. An absent simpleId
        // gives a blank text, which is then dropped.
        resultList.add(PrioritizedText.InfoText(balanceItem.displayDescription))
        resultList.add(PrioritizedText.FullIdText(
            text = balanceItem.simpleId.orEmpty(),
            fullId = balanceItem.idempotencyKey.orEmpty()
        ))

        // Types other than these four add nothing beyond the common lines.
        resultList.addAll(when(balanceItem.transactionType) {
            TransactionType.RIDE -> {
                buildBasicItems(balanceItem)
            }
            TransactionType.DEDUCT -> {
                buildDeliveryDetailItems(balanceItem)
            }
            TransactionType.CASH_OUT -> {
                buildDetailItems(balanceItem)
            }
            TransactionType.TOP_UP -> {
                buildRewardItems(balanceItem)
            }
            else -> {
                emptyList()
            }
        })

        // The last entry added for each priority wins; blank texts are dropped.
        return ResultModel(
            balanceItem = balanceItem,
            contentList = resultList
                .reversed()
                .distinctBy { it.priority }
                .filter { it.text.isNotBlank() }
                .sortedBy { it.priority }
        )
    }

}
