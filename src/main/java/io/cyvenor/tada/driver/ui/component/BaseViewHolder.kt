/*
 * Holds the Context passed in and exposes it to subclasses through a protected getter.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    protected fun getContext(): Context {
        return context
    }
}
