package zalrelor.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.dialog.FallbackPaymentResult
import app.dialog.SenderNotAvailableDialog
import app.driver.api.Resource
import app.ui.binding.ProgressBinding
import app.ui.logException
import app.ui.show
import app.ui.viewBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.Responses.VerifyPaymentErrorResponseModel
import io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentViewModel

/**
 * Progress screen shown during delivery pickup payment authorization.
 *
 * This fragment:
 * 1. Displays a progress indicator while waiting for payment authorization
 * 2. Starts payment verification check on resume
 * 3. Observes PlaceContext for payment verification results
 * 4. Shows SenderNotAvailableDialog if payment verification fails
 * 5. Calls listener.closeAuthorizationHoldFragment() when an authorization result arrives
 *
 * The Activity hosting this fragment should implement DeliveryAuthorizationHoldListener
 * to close the fragment and display the appropriate UI.
 */
class DeliveryAuthorizationHoldFragment : DeliveryAuthorizationHoldFragmentBase(R.layout.fragment_progress) {

    private val viewModel: DeliveryPickUpPaymentViewModel by viewModels()
    private val binding by viewBinding(ProgressBinding::bind)

    private var listener: DeliveryAuthorizationHoldListener? = null

    /**
     * Null when the argument is missing. The null is passed to the view model unchanged.
     */
    private val rideId: String? by lazy {
        arguments?.getString("ARG_RIDE_ID")
    }

    private val deliveryIdList: List<String>? by lazy {
        arguments?.getStringArray("ARG_DELIVERY_ID_LIST")?.toList()
    }

    /**
     * A host that does not implement the listener is only logged, not rejected. Results are then
     * dropped, because the listener stays null.
     */
    override fun onAttach(context: Context) {
        if (context is DeliveryAuthorizationHoldListener) {
            listener = context
        } else {
            logException(RuntimeException("$context must implement DeliveryAuthorizationHoldListener"))
        }
        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer here and restarting the check in onResume keeps it running only while
        // the fragment is resumed.
        viewModel.stopCheckPaymentTimer()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new check with the same ride and delivery ids.
        startPaymentCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.progress.show()
    }

    private fun observeViewModel() {
        viewModel.verifyPaymentResponse.observe(viewLifecycleOwner) { resource ->
            resource?.apply {
                // Only errors are handled here. Other outcomes arrive through authorizationResult.
                if (this is Resource.ResourceError) {
                    val verifyErrorModel = this.errorModel as? VerifyPaymentErrorResponseModel
                    // An error without the verify-payment model still opens the dialog, with no
                    // fallback methods.
                    val paymentMethods = verifyErrorModel?.fallbackPaymentMethods ?: emptyList()
                    showFallbackPaymentDialog(paymentMethods)
                }
            }
        }

        viewModel.authorizationResult.observe(viewLifecycleOwner) { result ->
            handleAuthorizationResult(result)
        }
    }

    private fun handleAuthorizationResult(result: AuthorizationResult?) {
        result ?: return
        listener?.closeAuthorizationHoldFragment(result)
    }

    /**
     * Names that PaymentMethods.fromValue does not recognise are dropped, so the dialog can list
     * fewer methods than the response.
     */
    fun showFallbackPaymentDialog(payList: List<String>) {
        SenderNotAvailableDialog(
            requireContext(),
            payList.mapNotNull { PaymentMethods.fromValue(it) },
            ::onFallbackPaymentSelected
        ).show()
    }

    private fun onFallbackPaymentSelected(result: FallbackPaymentResult) {
        viewModel.requestDeliveryPickupVerifyPaymentFallback(
            rideId,
            deliveryIdList,
            result.retry,
            result.senderPaymentMethod
        )
    }

    private fun startPaymentCheck() {
        viewModel.startCheckPayment(rideId, deliveryIdList)
    }

    companion object {
        const val TAG = "DeliveryAuthorizationHoldFragment"

        /**
         * Creates a new instance of DeliveryAuthorizationHoldFragment for progress display.
         *
         * @param rideId The ride ID for payment verification
         * @param deliveryIdList List of delivery IDs to verify payment for
         * @return New DeliveryAuthorizationHoldFragment instance
         */
        fun newInstance(
            rideId: String?,
            deliveryIdList: Array<String>?
        ): DeliveryAuthorizationHoldFragment {
            return DeliveryAuthorizationHoldFragment().apply {
                // These keys must match the ones read by rideId and deliveryIdList.
                arguments = bundleOf(
                    "ARG_RIDE_ID" to rideId,
                    "ARG_DELIVERY_ID_LIST" to deliveryIdList
                )
            }
        }
    }
}
