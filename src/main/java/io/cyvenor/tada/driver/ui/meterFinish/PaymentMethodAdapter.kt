/*
 * Shows a fixed list of payment methods in a RecyclerView, each row with a Glide-loaded icon, a
 * text label and a tap that runs the item's own listener. The list is given once at construction,
 * and a view holder is rebound with new data whenever it is reused for another position.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import app.ui.toPaymentMethod
import app.ui.toPaymentMethodDrawable
import com.bumptech.glide.Glide
import app.ui.binding.PaymentMethodBinding2

class PaymentMethodAdapter(private val paymentMethods: List<PaymentMethodItem>) :
    RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(viewHolder: PaymentMethodViewHolder, pos: Int) {
        viewHolder.bindData(paymentMethods[pos])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return PaymentMethodViewHolder(
            PaymentMethodBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class PaymentMethodViewHolder(val binding: PaymentMethodBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        fun bindData(paymentMethodItem: PaymentMethodItem) {
            // Glide ties the load to the row view and replaces whatever image a previous bind left
            // in the reused ImageView.
            Glide.with(itemView).load(paymentMethodItem.paymentMethod.toPaymentMethodDrawable(itemView.context, true))
                .into(binding.ivPaymentMethod)
            binding.tvPaymentMethod.setText(paymentMethodItem.paymentMethod.toPaymentMethod(itemView.context, true))

            // The handler is set again on every bind, so a recycled row always runs the listener
            // of the item it currently shows.
            itemView.setOnSafeClickListener {
                paymentMethodItem.listener.invoke()
            }
        }
    }
}
