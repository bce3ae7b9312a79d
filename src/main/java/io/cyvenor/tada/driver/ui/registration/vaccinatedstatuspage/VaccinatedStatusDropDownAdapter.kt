/*
 * Spinner drop-down adapter over a string list whose first entry is a placeholder: it cannot be
 * selected and is drawn in a different text color.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.ui.adapters.ModelArrayAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat

class VaccinatedStatusDropDownAdapter internal constructor(list: List<String>, context: Context) :
    ModelArrayAdapter<String>(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        android.R.id.text1,
        list
    ) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
        // Both branches set a color, so a recycled row that last showed the placeholder gets its
        // normal color back.
        if (position == 0) {
            // Set the disable item text color
            textView.setTextColor(ContextCompat.getColor(context, 2131099711))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, 2131099765))
        }
        textView.text = getItem(position)
        return view
    }

    override fun getItemText(position: Int): String {
        // A null item gives an empty string rather than null.
        return getItem(position) ?: ""
    }

    /**
     * Only position 0 is disabled, so it shows in the list but cannot be picked.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
