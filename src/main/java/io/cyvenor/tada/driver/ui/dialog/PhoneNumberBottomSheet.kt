/*
 * Shows a bottom sheet listing phone numbers passed in through newInstance, with a close button
 * that dismisses it. The hosting context is expected to implement PhoneSelectListener; the
 * fragment keeps it from onAttach until onDestroy and hands it, together with itself, to
 * PhoneNumberAdapter.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.CloseableListBinding
import app.ui.logException
import app.ui.setOnSafeClickListener

class PhoneNumberBottomSheet: BottomSheetDialogFragment() {

    private lateinit var binding: CloseableListBinding
    private var phoneSelectListener: PhoneSelectListener? = null

    private fun onCloseClick(view: View) { dismiss() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, the failure is only logged and the adapter
        // later receives a null listener.
        if (context is PhoneSelectListener) {
            phoneSelectListener = context
        } else {
            (Exception("$context must implement PhoneSelectListener").logException())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CloseableListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroy() {
        phoneSelectListener = null
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument list yields an empty list rather than a crash.
        binding.list.adapter = PhoneNumberAdapter(arguments?.getStringArrayList("PHONE_NUMBER_LIST") ?: arrayListOf(), this, phoneSelectListener)
        binding.closeBtn.setOnSafeClickListener(::onCloseClick)
    }

    companion object {
        /**
         * The list travels in the fragment arguments, so it survives the system recreating the
         * fragment.
         */
        fun newInstance(phoneNumberList: ArrayList<String>) = PhoneNumberBottomSheet().apply {
            arguments = Bundle().apply {
                putStringArrayList("PHONE_NUMBER_LIST", phoneNumberList)
            }
        }
    }
}
