/*
 * Backs a RecyclerView of weekly history entries with a plain list. replace swaps the whole list
 * and rebinds every row through notifyDataSetChanged, with no diffing. Each holder is built from
 * RideHistoryItemBinding2 with the price and date formatters, an AppResources and the optional
 * DateClickListener. Binding passes along the context captured when a holder was created.
 */
package ride.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import logging.Logger
import app.ui.binding.RideHistoryItemBinding2
import io.cyvenor.tada.driver.model.WeeklyHistoryListModel
import org.joda.time.DateTime

class WeeklyHistoryAdapter(
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
    private var items: List<WeeklyHistoryListModel> = listOf(),
    private val listener: DateClickListener?) :
    RecyclerView.Adapter<WeeklyHistoryViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder; this works because RecyclerView
     * creates a holder before it binds one.
     */
    lateinit var context: Context
    override fun getItemCount(): Int {
        return items.size
    }

    interface DateClickListener {
        fun onClick(dateTime: DateTime)
    }

    fun replace(items: List<WeeklyHistoryListModel>) {
        Logger.d("replace items: "+items)
        this.items = items
        // No per-item changes are reported, so every visible row is rebound and no item animations
        // run.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: WeeklyHistoryViewHolder, position: Int) {
        viewHolder.bind(items[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyHistoryViewHolder {
        context = parent.context
        val appResources = AppResources(context)
        return WeeklyHistoryViewHolder(
            priceFormatter, dateTimeLocalizeFormatter, appResources, RideHistoryItemBinding2.inflate(LayoutInflater.from(context), parent, false), listener)
    }
}
