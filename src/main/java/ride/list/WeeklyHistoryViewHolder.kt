/*
 * bind fills one row's date, ride count and amount from a WeeklyHistoryListModel and sets its tap
 * action. The constructor's formatters and AppResources decide how the date and price are
 * rendered.
 */
package ride.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.ui.ViewExtensions
import app.ui.applyBold
import app.ui.binding.RideHistoryItemBinding2
import app.ui.toPrettyDate
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.WeeklyHistoryListModel

/**
 * One day of the weekly history list: the date, the number of rides and the earned amount. A tap
 * hands the day to the listener.
 */
class WeeklyHistoryViewHolder(
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
    private val appResources: AppResources,
    private val binding: RideHistoryItemBinding2,
    private val listener: WeeklyHistoryAdapter.DateClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WeeklyHistoryListModel, context: Context) {
        // The date is formatted in the app locale from AppResources, not in the locale of the
        // passed context.
        binding.dateText.text = item.dateTime.toPrettyDate(appResources.appLocale, dateTimeLocalizeFormatter)
        // The count goes into the string resource as text, so three rides supply "3" to its
        // placeholder.
        binding.ridesCountText.text =
            context.getString(R.string.widget_history_day_rode, item.ridesCount.toString())
        // Passes applyBold as the styling step that applyPriceFormat applies to the amount
        // formatted in the item's currency.
        binding.amountText.text =
            priceFormatter.applyPriceFormat(item.amount, item.currency) { it.applyBold() }
        // Set again on every bind, so a recycled holder reports the date of its current item. A
        // null listener makes taps do nothing.
        ViewExtensions.setOnSafeClickListener(binding.itemLayout) { listener?.onClick(item.dateTime) }
    }
}
