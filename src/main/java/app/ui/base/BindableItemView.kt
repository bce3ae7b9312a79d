/*
 * LinearLayout base for item views, holding their context, an inflater made from that context, and
 * an optional bound item.
 */
package app.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class BindableItemView<T>(context: Context) : LinearLayout(context) {

    var mContext: Context = context

    val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    var mItem: T? = null

    abstract fun bind(item: T, position: Int, count: Int)
}
