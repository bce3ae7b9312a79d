/*
 * Models the labeled rows of the wallet account dialog as a closed set of WalletAttribute cases,
 * each carrying the string resource for its label. mappingBankAttributeToViewText turns an
 * attribute paired with its raw value into the displayed label and value, resolving the label
 * through the Context. Only the Bank case changes the value, passing it through getBankDisplayName
 * with the region. BankRegionAttribute is the only case whose label depends on the region, and the
 * label is picked when it is constructed.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.content.Context
import androidx.annotation.StringRes
import app.bank.display.getBankDisplayName
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

sealed class WalletAttribute(
    @StringRes val stringResId: Int,
) {

    companion object {

        /**
         * Example: (Bank, code) yields (bank label, name from getBankDisplayName), while every
         * other case keeps the raw second value unchanged.
         */
        fun mappingBankAttributeToViewText(
            context: Context,
            region: RegionConfiguration,
            attr: Pair<WalletAttribute, String>,
        ): Pair<String, String> {
            val key = context.getString(attr.first.stringResId)
            // The when is exhaustive over the sealed class, so adding a case forces a new branch
            // here; BankRegionAttribute is matched by type because it is a class with per-region
            // instances rather than an object.
            val value = when (attr.first) {
                AccountName -> attr.second
                Bank -> getBankDisplayName(context, attr.second, region)
                is BankRegionAttribute -> attr.second
                TransactionFee -> attr.second
                RoutingNumber -> attr.second
            }

            return key to value
        }
    }

    data object Bank : WalletAttribute(R.string.wallet_item_alert_dialog_bank)
    data object AccountName : WalletAttribute(R.string.wallet_item_alert_dialog_account_name)

    /**
     * 계좌 정보 화면이 보여지는 리전에 따라 다른 텍스트를 보여줘야 하는 데이터
     *
     * 캄보디아와 태국은 각자의 텍스트를, 그 외 리전은 뱅크 넘버 텍스트를 보여준다.
     */
    class BankRegionAttribute(region: RegionConfiguration) : WalletAttribute(
        stringResId = when (region) {
            RegionConfiguration.CAMBODIA -> R.string.wallet_item_alert_dialog_routing_number
            RegionConfiguration.COLORADO -> R.string.wallet_item_alert_dialog_bank_number
            /**
             * Thailand uses its withdrawal title string instead of an account number label.
             */
            RegionConfiguration.THAILAND -> R.string.wallet_request_withdrawal_title_thailand
            /**
             * The when has no else branch, so a new RegionConfiguration entry will not compile
             * here until it is mapped.
             */
            RegionConfiguration.SINGAPORE,
            RegionConfiguration.VIETNAM,
            RegionConfiguration.ETHIOPIA,
            RegionConfiguration.INDONESIA,
            RegionConfiguration.HONGKONG -> R.string.wallet_item_alert_dialog_bank_number
        }
    )

    data object RoutingNumber : WalletAttribute(
        R.string.wallet_routing_number_title
    )

    data object TransactionFee : WalletAttribute(
        R.string.wallet_transfer_fee_title
    )
}
