/*
 * Turns each ItemModel into an ItemView row, reusing a row the list hands back. Each row also gets
 * its index and the total count, for example position 2 of 5.
 */
package io.cyvenor.tada.driver.ui.setting

import app.ui.adapters.ItemListAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.cyvenor.tada.driver.model.ItemModel
import app.messageview.ItemView

class SettingItemAdapter(private val context: Context) : ItemListAdapter<ItemModel>(context) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuse the recycled row view when one is handed in
        val v: ItemView = (convertView as ItemView?) ?: ItemView(context)
        // Passing position and count lets a row know where it sits in the list.
        v.bind(getItem(position), position, count)
        return v
    }
}
