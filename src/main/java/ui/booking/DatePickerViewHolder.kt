/*
 * Draws one day cell: the today label or the weekday's short name in the configured locale, above
 * a button showing the day of the month, with a background chosen by the checked flag.
 */
package ui.booking

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.extension.getLocaleConfiguration
import app.ui.binding.DayItemBinding
import io.cyvenor.tada.driver.R
import org.joda.time.DateTime

class DatePickerViewHolder(
    val binding: DayItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val dayButton = binding.dayButton
    private val dayText = binding.dayText

    @SuppressLint("CheckResult")
    fun bind(context: Context, item: DatePickerItem, today: DateTime) {
        val localeConfiguration = context.getLocaleConfiguration()

        // isEqual compares instants, so only the item built from this exact today instant gets the
        // today label, not a later time on the same day.
        dayText.text = if (item.date.isEqual(today)) {
            context.getString(R.string.default_today)
        } else {
            item.date.dayOfWeek().getAsShortText(localeConfiguration.locale)
        }

        dayButton.apply {
            text = item.date.dayOfMonth.toString()
            setBackgroundResource(
                if (item.isChecked) R.drawable.bg_circle_stroke else R.drawable.bg_button_circle
            )
        }
    }
}
