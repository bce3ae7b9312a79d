/*
 * Shows four fixed date-range choices as a selectable list and reports the chosen DateModel
 * through the listener. Selection is kept in each DateFilterModel's isSelected flag. Both
 * initFilter and a tap rewrite every flag, call the listener, and then rebind all rows so each row
 * redraws from its flag.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import io.cyvenor.tada.driver.R
import org.joda.time.DateTime
import app.ui.setOnSafeClickListener

class IssueTicketFilterAdapter(
    context: Context,
    private val shouldSelect: Boolean,
    private val listener: (DateModel) -> Unit,
) : RecyclerView.Adapter<DateFilterViewHolder>() {

    /**
     * Labels are read once at construction, and both dates of the Custom entry are the moment the
     * adapter was built.
     */
    private val filterItems: List<DateFilterModel> = listOf(
        DateFilterModel(
            context.resources.getString(R.string.past_1M),
            DateModel.LastMonth
        ),
        DateFilterModel(
            context.resources.getString(R.string.last_month),
            DateModel.PreviousMonth
        ),
        DateFilterModel(
            context.resources.getString(R.string.past_3M),
            DateModel.LastThreeMonths
        ),
        DateFilterModel(
            context.resources.getString(R.string.custom_period),
            DateModel.Custom(DateTime.now(), DateTime.now())
        )
    )

    fun initFilter(filterDate: DateModel = DateModel.LastMonth) {
        filterItems.forEach {
            // Matching is by runtime class, so any Custom value selects the Custom row whatever
            // its dates, and the listener then receives filterDate itself, keeping those dates.
            it.isSelected = it.dateModel::class.java == filterDate::class.java
        }
        listener(filterDate)
        notifyItemRangeChanged(0, filterItems.size)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DateFilterViewHolder, position: Int) {
        val dateFilterModel = filterItems[position]
        holder.bind(dateFilterModel)
        holder.itemView.setOnSafeClickListener {
            onItemClicked(dateFilterModel, position, it)
        }
    }

    private fun onItemClicked(
        dateFilterModel: DateFilterModel,
        position: Int,
        view: View
    ) {
        // Without shouldSelect, tapping the selected item resets to the default filter
        if (!shouldSelect && dateFilterModel.isSelected) {
            initFilter()
        } else {
            filterItems.forEach {
                it.isSelected = false
            }
            dateFilterModel.isSelected = true
            // For the Custom row this sends the model built at construction, whose two dates are
            // both that construction moment.
            listener(filterItems[position].dateModel)
            notifyItemRangeChanged(0, filterItems.size)
        }
    }

    override fun getItemCount(): Int = filterItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFilterViewHolder {
        val binding =
            SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateFilterViewHolder(binding)
    }
}
