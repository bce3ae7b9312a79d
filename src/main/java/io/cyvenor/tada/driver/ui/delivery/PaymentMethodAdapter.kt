/*
 * Shows a list of payment method rows. Each row gets an icon loaded through Glide and a label,
 * both taken from the item's paymentMethod, and a click that runs the item's own listener. The
 * adapter only indexes into the list it was given, and the view holder does all binding whenever
 * RecyclerView fills or reuses a row.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodBinding
import app.ui.setOnSafeClickListener
import app.ui.toPaymentMethod
import app.ui.toPaymentMethodDrawable
import com.bumptech.glide.Glide
import io.cyvenor.tada.driver.ui.meterFinish.PaymentMethodItem

/**
 * Row count and positions come straight from this list, and nothing here calls a notify method, so
 * the list is treated as fixed after construction.
 */
class PaymentMethodAdapter(private val paymentMethods: List<PaymentMethodItem>) :
    RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val paymentItem = paymentMethods[position]
        holder.bindData(paymentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PaymentMethodViewHolder(PaymentMethodBinding.inflate(layoutInflater, parent, false))
    }

    inner class PaymentMethodViewHolder(private val binding: PaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bindData(paymentMethodItem: PaymentMethodItem) {
            Glide.with(itemView)
                .load(
                    paymentMethodItem.paymentMethod.toPaymentMethodDrawable(itemView.context, true)
                )
                .into(binding.ivPaymentMethod)

            binding.tvPaymentMethod.setText(
                paymentMethodItem.paymentMethod.toPaymentMethod(itemView.context, true)
            )

            // This is set again on every bind, so a recycled row runs the listener of the item it
            // now shows rather than that of the item it showed before.
            itemView.setOnSafeClickListener {
                paymentMethodItem.listener.invoke()
            }
        }
    }
}
