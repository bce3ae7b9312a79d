/*
 * Shows a row of day buttons starting at today, with exactly one checked. A tap moves the check to
 * the tapped day, rebinds both changed rows and reports the date. The items list holds the
 * selection state.
 */
package ui.booking

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DayItemBinding
import app.ui.setOnSafeClickListener
import org.joda.time.DateTime

class DatePickerAdapter(
    private val context: Context,
    numberOfDaysToShow: Int,
    private val listener: OnDateSelectedListener
) : RecyclerView.Adapter<DatePickerViewHolder>() {
    private val items: MutableList<DatePickerItem> = mutableListOf()
    private val now: DateTime = DateTime.now()

    /**
     * Today uses the same now that is passed to bind, so only it shows the today label;
     * numberOfDaysToShow = 7 gives today plus 6 days, and 1 or less gives today alone.
     */
    init {
        items.add(DatePickerItem(
            now,
            true))


        (1 until numberOfDaysToShow).map {
            DatePickerItem(
                DateTime().plusDays(it))
        }.also { items.addAll(it) }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        holder.bind(context, items[position], now)
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val holder = DatePickerViewHolder(
            DayItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
        // Cells share the parent width equally, e.g. 700 px across 7 items gives 100 px each.
        holder.binding.root.layoutParams.width = parent.measuredWidth / itemCount
        holder.binding.dayButton.setOnSafeClickListener {
            // A holder that is being removed has no position, so the tap is dropped.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION)
                return@setOnSafeClickListener
            val item = items[holder.bindingAdapterPosition]
            // Tapping the day that is already checked does nothing and sends no callback.
            if (item.isChecked)
                return@setOnSafeClickListener

            // Only one day can be selected: uncheck the previous one before checking the tapped one
            items.find { it.isChecked }?.also {
                it.isChecked = !it.isChecked
                notifyItemChanged(items.indexOf(it))
            }
            item.isChecked = !item.isChecked
            notifyItemChanged(holder.bindingAdapterPosition)

            listener.onDateSelected(item.date)
        }
        return holder
    }
}
