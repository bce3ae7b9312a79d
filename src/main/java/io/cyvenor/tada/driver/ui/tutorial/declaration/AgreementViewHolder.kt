/*
 * Binds one agreement's title and checked state to a checkbox. It forwards later changes to the
 * adapter's callback with this holder's adapter position.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.widget.checkedChanges

import io.cyvenor.tada.driver.model.response.AgreementsModel

import app.ui.binding.AgreementBinding

@SuppressLint("CheckResult")
class AgreementViewHolder(
    private val binding: AgreementBinding,
    private val callback: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Subscribed once per holder; the value current at subscription is skipped.
     */
    init {
        binding.agreementCheckBox
            .checkedChanges()
            .skipInitialValue()
            .subscribe { checked -> callback(absoluteAdapterPosition, checked) }
    }

    fun bind(agreement: AgreementsModel) {
        binding.agreementCheckBox.text = agreement.title
        // Setting this also emits to the subscription when it changes the box.
        binding.agreementCheckBox.isChecked = agreement.isCheck
    }

}
