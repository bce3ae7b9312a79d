/*
 * Bottom-sheet style dialog that lists phone options and passes the chosen number to
 * onItemClickListener. newInstance packs the options into arguments, and onViewCreated reads them
 * back, wires the list and the close button, then fills the adapter. A button press in the adapter
 * reaches callPhone, which dismisses the dialog and notifies the listener.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.PhoneSelectBinding
import app.bank.display.SpacingItemDecoration
import app.ui.toArrayList
import io.cyvenor.tada.driver.R

class PhoneChooserDialog : DialogFragment() {
    /**
     * Inflated on first access, which happens in onCreateView on the main thread, so no locking is
     * used.
     */
    private val binding: PhoneSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneSelectBinding.inflate(layoutInflater)
    }
    private val phoneAdapter = CallButtonAdapter()
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Dismisses even when phone is null, but only a non-null number is passed on. Nothing is
     * notified if no listener is set.
     */
    private fun callPhone(phone: String?) {
        dismiss()
        phone?.let { onItemClickListener?.onItemClicked(it) }
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        binding.imgCloseWalletTopUpAlert.clicks()
            .subscribe {
                dismiss()
            }
        phoneAdapter.buttonClickedListener = this::callPhone
    }

    private fun setupRecyclerView() {
        binding.phoneList.adapter = phoneAdapter
        binding.phoneList.addItemDecoration(
            SpacingItemDecoration(
                15
            )
        )
    }

    companion object {
        /**
         * Returns null for an empty list so the caller can skip showing a dialog with no choices.
         * The key must match the one read in onViewCreated.
         */
        fun newInstance(phoneList: List<PhoneOption>): PhoneChooserDialog? {
            if (phoneList.isEmpty()) return null
            return PhoneChooserDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "PARAM_PHONE_NUMBERS",
                        phoneList.toArrayList()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the list are missing, for example when the dialog was created
        // without newInstance, it closes itself instead of showing an empty list.
        arguments?.getParcelableArrayList<PhoneOption>("PARAM_PHONE_NUMBERS")
            ?.let {
                setupRecyclerView()
                setupListeners()
                phoneAdapter.items = it
            }
            ?: dismiss()

    }

    fun interface OnItemClickListener {
        fun onItemClicked(phone: String)
    }
}
