/*
 * Renders the fare breakdown into the activity's layout. For Hong Kong rides without a meter that
 * contain a RideFare item, it removes the RideFare, harbour-crossing and toll items from the list
 * and hands them to addFareFields as one group. Each remaining item becomes an AmountView row in
 * listFields. It then sets the coupon description visibility and writes the calculated balance in
 * bold.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import android.view.View
import app.models.Currency
import app.ui.applyBold
import app.ui.shouldDisplayVoucherLabel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DriverFareDisplayKey
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.AmountView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects fare breakdown list from [OrderResultConfirmViewModel], adds the grouped ride fare fields
 * for Hong Kong non-metered rides, then amount views per fee row and coupon/balance text.
 */
class FareBreakdownEmitter(
    private val rideModel: RideModel,
    private val activity: OrderResultConfirmActivity,
    private val currency: Currency
) : FlowCollector<List<OrderResultConfirmViewModel.FeeItemData>> {

    override suspend fun emit(listData: List<OrderResultConfirmViewModel.FeeItemData>) {
        // data holds the full list and is narrowed only in the grouped Hong Kong case.
        var data: List<OrderResultConfirmViewModel.FeeItemData> = listData
        var rideFareData: CombinedRideFareData? = null
        // Grouping needs a RideFare entry, so a Hong Kong ride without one is rendered entirely as
        // ordinary rows.
        val rideFareItemData = listData.firstOrNull {
            it.driverTotalFareDisplayItem.displayKey == DriverFareDisplayKey.RideFare
        }
        if (rideModel.regionModel == RegionConfiguration.HONGKONG && !rideModel.meteredFareRide &&
            rideFareItemData != null
        ) {
            val groupKeys = listOf(
                DriverFareDisplayKey.RideFare,
                DriverFareDisplayKey.HarbourCrossingFee,
                DriverFareDisplayKey.TollFee
            )
            // fareItems keeps only the harbour-crossing and toll items, because RideFare is passed
            // separately as rideFareItemData. For example, the list [RideFare, TollFee, X] gives
            // fareItems [TollFee] and leaves data as [X].
            val fareItems = data.filter {
                groupKeys.contains(it.driverTotalFareDisplayItem.displayKey) &&
                    it.driverTotalFareDisplayItem.displayKey != DriverFareDisplayKey.RideFare
            }
            rideFareData = CombinedRideFareData(rideFareItemData, fareItems)
            // All three group keys are removed so their items are not shown again as ordinary
            // rows.
            data = data.filter {
                groupKeys.contains(it.driverTotalFareDisplayItem.displayKey) == false
            }
        }

        if (rideFareData != null) {
            activity.addFareFields(rideFareData, rideModel, currency)
        }
        data.map { activity.toFareDisplayItem(it, rideModel) }.forEach {
            AmountView(activity.context).also { v ->
                v.label = it.label
                v.amount = activity.priceFormatter.applyCurrencyFormat(
                    if (it.isShowMinus) -it.fare else it.fare, currency
                )
            }.let(activity.binding.listFields::addView)
        }

        // The first matching branch wins. The description is visible only when the credit-card
        // case is not hidden, the voucher label preference allows it and the ride has a voucher
        // applied.
        activity.binding.tvCouponDiscountDesc.visibility = when {
            activity.viewModel.shouldHideViewCreditCardRideCase -> View.GONE
            !activity.tadaPreference.shouldDisplayVoucherLabel() -> View.GONE
            !rideModel.isRideAppliedVoucher -> View.GONE
            else -> View.VISIBLE
        }

        // Available balance is shown in bold
        activity.binding.balanceTextView.text = activity.priceFormatter.applyPriceFormat(
            activity.viewModel.calculatedBalance, currency
        ) { it.applyBold() }
    }
}
