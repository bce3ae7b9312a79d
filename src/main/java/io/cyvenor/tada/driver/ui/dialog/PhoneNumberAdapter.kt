/*
 * Lists phone numbers in a RecyclerView inside a bottom sheet; tapping a row dismisses the sheet
 * and hands the number to the listener. Each row view gets one holder from onCreateViewHolder.
 * onBindViewHolder gives that holder the number at its position and a fresh click handler.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhoneItemBinding
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

/**
 * The list is read by index and size, so changes to it appear only after the adapter is notified.
 */
internal class PhoneNumberAdapter(private val phoneNumberList: ArrayList<String>, private val dialog: BottomSheetDialogFragment, private val listener: PhoneSelectListener?) : RecyclerView.Adapter<PhoneNumberViewHolder>() {

    private fun onItemClick(phone: String, view: View) {
        // Dismisses before notifying, so the listener runs while the sheet is already closing;
        // with a null listener the tap just closes the sheet.
        dialog.dismiss()
        listener?.selectPhoneNumber(phone)
    }

    override fun getItemCount(): Int {
        return phoneNumberList.size
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        val phone = phoneNumberList[position]
        holder.phoneText.text = phone

        // Replaces the previous handler on each bind, so a recycled row reports its current
        // number.
        holder.itemLayout.setOnSafeClickListener {
            onItemClick(phone, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val binding = PhoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhoneNumberViewHolder(binding)
    }
}
