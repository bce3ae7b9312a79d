/*
 * Turns a position callback into a spinner selection listener. The callback gets only the
 * position, and losing the selection calls nothing.
 */
package io.cyvenor.tada.driver.ui.registration

import android.view.View
import android.widget.AdapterView

class ItemSelectedListener(
    private val onSelect: (position:Int) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelect(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
