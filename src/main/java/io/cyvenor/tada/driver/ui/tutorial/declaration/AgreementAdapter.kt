/*
 * Shows agreement items in a RecyclerView and keeps each item's checked state on its own model.
 * Each view holder gets a callback that writes the new state into the list at its adapter
 * position. It then tells the optional listener whether every item is now checked. allCheck sets
 * all items at once and rebinds the rows.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.cyvenor.tada.driver.model.response.AgreementsModel

import app.ui.binding.AgreementBinding

class AgreementAdapter : RecyclerView.Adapter<AgreementViewHolder>() {

    private var agreements: List<AgreementsModel> = emptyList()
    var agreementChangeListener: AgreementCheckListener? = null

    fun setData(list: List<AgreementsModel>) {
        agreements = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        return AgreementBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            AgreementViewHolder(this, callback = { position, isCheck ->
                agreements[position].isCheck = isCheck
                agreementChangeListener?.onCheckedChange(isAllChecked = agreements.all { it.isCheck })
            })
        }
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        holder.bind(agreements[position])
    }

    override fun getItemCount(): Int {
        return agreements.count()
    }

    fun allCheck(checked: Boolean) {
        agreements.forEach { agreement ->
            agreement.isCheck = checked
        }
        // Rebinding sets each checkbox, which can fire the holder's change callback.
        notifyItemRangeChanged(0, itemCount)
    }
}
