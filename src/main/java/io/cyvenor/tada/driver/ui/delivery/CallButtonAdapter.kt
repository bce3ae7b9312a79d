/*
 * Shows one call button for each phone option, labelled from that option's string resource.
 * Tapping a button passes the option's phone number, which may be null, to the optional listener.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallButtonBinding
import app.ui.setOnSafeClickListener

internal class CallButtonAdapter : RecyclerView.Adapter<CallButtonAdapter.ViewHolder>() {

    /**
     * Only assigning a new list redraws the rows, and it redraws all of them without per-item
     * animations.
     */
    var items: List<PhoneOption> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var buttonClickedListener: ((phoneNumber: String?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            btnCall.setText(item.textResId)
            // The listener is read when the button is tapped, so one set after binding still gets
            // taps; while it is null, taps do nothing.
            btnCall.setOnSafeClickListener {
                buttonClickedListener?.invoke(item.phoneNumber)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder =
        CallButtonBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).let(::ViewHolder)

    class ViewHolder(val binding: CallButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
