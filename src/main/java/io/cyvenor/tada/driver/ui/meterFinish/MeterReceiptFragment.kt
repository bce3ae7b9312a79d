/*
 * Shows the ride's payment method, then shows the receipt either as a single embedded child
 * fragment or as a two-tab pager. getInstance puts the ride and a bottom-button flag into the
 * arguments, and bindReceipt reads the ride from them once the view exists. The same arguments
 * bundle is handed to every child page, so MeterReceiptFragment2 and RiderReceiptFragment read the
 * ride and flag under the keys declared here. RiderReceiptFragment looks up the
 * MeterReceiptListener declared here on its host.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.os.Bundle
import android.view.View
import app.ui.hide
import app.ui.show
import app.ui.toDrawable
import app.ui.toString
import app.ui.viewBinding
import com.google.gson.Gson
import app.ui.binding.PaymentMethodBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MeterReceiptFragment : MeterReceiptFragmentBase(R.layout.fragment_meter_receipt)  {

    companion object {
        /**
         * These resolve to fixed strings such as "_MeterReceiptFragment/RIDE", and the child pages
         * read their arguments under them.
         */
        const val EXTRA_RIDE = "${"_MeterReceiptFragment"}/RIDE"
        const val EXTRA_HIDE_BOTTOM_BTN = "${"_MeterReceiptFragment"}/HIDE_BOTTOM_BTN"

        // The ride is passed as a copy made by a Gson round trip.
        fun getInstance(ride: RideModel, hideBottomBtn: Boolean = true): MeterReceiptFragment{

            val parcelable = Bundle().apply {
                putParcelable(EXTRA_RIDE, Gson().fromJson(Gson().toJson(ride), RideModel::class.java))
                putBoolean(EXTRA_HIDE_BOTTOM_BTN, hideBottomBtn)
            }
            return MeterReceiptFragment().apply { arguments = parcelable }
        }
    }

    interface MeterReceiptListener {
        fun closedClicked()
        fun shareClicked()
    }
    /**
     * Null when there are no arguments or no ride under the key, and then bindReceipt leaves the
     * whole view unbound.
     */
    private val ride by lazy { arguments?.getParcelable<RideModel>(EXTRA_RIDE) }
    private val binding by viewBinding(PaymentMethodBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReceipt()
    }

    private fun bindReceipt(){
        binding.run {
            ride?.let { model ->

                context?.let { context ->
                    tvPaymentMethod.text = model.payment.toString(context, true)
                    // Set only while a context is available, so a detached fragment keeps the
                    // layout's default icon and text.
                    ivPaymentMethod.setImageDrawable(model.payment.toDrawable(context, true))
                }

                // The single-fragment branch hides the tab strip and adds the child straight into
                // the container, with no pager.
                if(model.showMoreReceiptInfo()){
                    tabLayout.hide()
                    fragmentContainerView.show()
                    childFragmentManager.beginTransaction().add(R.id.fragment_container_view, MeterReceiptFragment2().apply {
                        arguments = this@MeterReceiptFragment.arguments
                    }).commit()
                }else{
                    fragmentContainerView.hide()
                    tabLayout.show()
                    val pages = FragmentPagerItems(context)
                    // Both pages get this fragment's own arguments, so they see the same ride and
                    // bottom-button flag.
                    pages.add(FragmentPagerItem.of(getString(R.string.customer_receipt), MeterReceiptFragment2::class.java, arguments))
                    pages.add(FragmentPagerItem.of(getString(R.string.rider_receipt), RiderReceiptFragment::class.java, arguments))
                    viewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, pages)
                    // SmartTabLayout builds its tabs from the pager's adapter, so this call has to
                    // come after the adapter is set.
                    customViewPagerTab.setViewPager(viewPager)
                }
            }
        }
    }

}
