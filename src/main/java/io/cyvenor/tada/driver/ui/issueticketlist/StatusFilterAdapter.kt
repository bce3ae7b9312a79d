/*
 * Shows a fixed row of four status tabs, keeps one selected, and reports the chosen StatusFilter
 * to the listener both when initFilter is called and when a tab is clicked.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import app.ui.binding.SingleTextBinding
import io.cyvenor.tada.driver.R

internal class StatusFilterAdapter(context: Context, private val listener: (StatusFilter) -> Unit) :
    RecyclerView.Adapter<StatusFilterViewHolder>() {
    /**
     * Labels are resolved once here; All starts selected until initFilter or a click changes it.
     */
    private val filters = listOf(
        StatusFilterModel(
            context.resources.getString(R.string.trip_report_all),
            StatusFilter.All,
            true
        ),
        StatusFilterModel(context.resources.getString(R.string.report_tab_new_lc), StatusFilter.New),
        StatusFilterModel(
            context.resources.getString(R.string.report_tab_conflict_lc),
            StatusFilter.Conflict
        ),
        StatusFilterModel(context.resources.getString(R.string.report_tab_resolved_lc), StatusFilter.Resolved)
    )

    /**
     * Only the matching tab stays selected, then the listener fires and every row redraws; it
     * fires even when the filter is unchanged.
     */
    fun initFilter(filterStatus: StatusFilter = StatusFilter.All) {
        filters.forEach { it.isSelected = it.statusModel == filterStatus }
        listener(filterStatus)
        notifyItemRangeChanged(0, filters.size)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: StatusFilterViewHolder, position: Int) {
        val item = filters[position]
        holder.bind(item)
        // The position captured at bind stays valid because filters never changes size or order;
        // clearing every flag first keeps the choice single.
        holder.itemView.setOnSafeClickListener {
            filters.forEach { filter -> filter.isSelected = false }
            item.isSelected = true
            listener(filters[position].statusModel)
            notifyItemRangeChanged(0, filters.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusFilterViewHolder {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatusFilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filters.size
    }
}
