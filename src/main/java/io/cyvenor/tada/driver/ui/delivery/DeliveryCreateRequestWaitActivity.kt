package io.cyvenor.tada.driver.ui.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.models.Currency
import app.ui.binding.RideRequestBinding3
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DeliveryKeyInResponse
import io.cyvenor.tada.driver.model.response.RequestedRide
import io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInViewModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.delivery2.DeliveryDestination

/**
 * Screen shown while a delivery request waits. It shows the ride short id, the parcel count and
 * the receiver price from the launch intent, then opens receiving when the view model's trigger
 * emits a non-null value for a DELIVERY transfer.
 */
class DeliveryCreateRequestWaitActivity : DeliveryCreateRequestWaitActivityBase() {

  companion object {

    //region Extras

    const val TAG = "_DeliveryCreateRequestWait"

    /**
     * Extra keys are prefixed with TAG so they stay distinct from other extras on the same intent.
     */
    private const val EXTRA_TRANSFER_TYPE = "${TAG}/EXTRA_TRANSFER_TYPE"
    private const val EXTRA_CURRENT_KEY_IN = "${TAG}/EXTRA_CURRENT_KEY_IN"
    private const val EXTRA_REQUESTED_RIDE = "${TAG}/EXTRA_REQUESTED_RIDE"
    //endregion

    //region Intent factory
    fun createIntent(
      context: Context,
      deliveryTransferType: DeliveryDestination,
      currentKeyIn: DeliveryKeyInResponse?,
      requestedRide: RequestedRide?
    ): Intent {
      // The key-in and ride may be null. The reading side then gets null back and the bound texts
      // are set to null.
      return Intent(context, DeliveryCreateRequestWaitActivity::class.java).apply {
        putExtra(EXTRA_TRANSFER_TYPE, deliveryTransferType)
        putExtra(EXTRA_CURRENT_KEY_IN, currentKeyIn)
        putExtra(EXTRA_REQUESTED_RIDE, requestedRide)
      }
    }
    //endregion
  }

  /**
   * Unsynchronized lazy: it is first inflated in onCreate on the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    RideRequestBinding3.inflate(layoutInflater)
  }

  private val viewModel by viewModels<DeliveryKeyInViewModel>()

  private val deliveryTransferType by lazy {
    // A missing extra falls back to DELIVERY, so such a launch still opens receiving when the
    // trigger emits.
    intent.getSerializableExtra(EXTRA_TRANSFER_TYPE) as DeliveryDestination? ?: DeliveryDestination.DELIVERY
  }
  private val currentKeyIn by lazy { intent.getParcelableExtra<DeliveryKeyInResponse>(EXTRA_CURRENT_KEY_IN) }
  private val requestedRide by lazy { intent.getParcelableExtra<RequestedRide>(EXTRA_REQUESTED_RIDE) }

  /**
   * Must be assigned before onCreate reaches bindContent. Otherwise reading priceFormatter throws
   * when a receiver price is present.
   */
  lateinit var preference: PreferenceStore
  lateinit var priceFormatter: PriceFormatter

  //region Init
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    bindContent()
    observeViewModel()
    viewModel.observeFirebaseDispatch()
  }
  //endregion

  //region Content
  private fun bindContent() {
    // When fromName yields null, for example because priceForReceiver is absent, KHR is used for
    // both the title code and the price formatting.
    val currency = Currency.fromName(currentKeyIn?.priceForReceiver?.currency) ?: Currency.KHR
    with(binding) {
      rideRequestIdContentText.text = requestedRide?.shortId
      parcelBoxContent.text = currentKeyIn?.count?.toString()
      totalBoxTitle.text = getString(R.string.rider_ride_request_total_box_title, currency.code)
      // Formatted only when priceForReceiver exists; otherwise the total text is cleared.
      totalBoxContent.text = currentKeyIn?.priceForReceiver?.let { priceFormatter.applyCurrencyFormat(it.value, currency) }
    }
  }
  //endregion

  //region Behavior
  // Optionally mirrors Resource loading state on the owner's BaseActivity, then opens receiving for deliveries.
  class ChangeObserver<T>(
      private val handleStatus: Boolean,
      private val owner: LifecycleOwner,
      private val views: Array<View>,
      private val activity: DeliveryCreateRequestWaitActivity
  ) : Observer<T?> {

    /**
     * Null snapshots are ignored completely, so neither status handling nor navigation runs for
     * them.
     */
    override fun onChanged(snapshot: T?) {
      if (snapshot != null) {
        // Finds the BaseActivity either from the owner itself or from a fragment's host. Any other
        // owner yields null, and the progress handling is skipped.
        val baseActivity = when (owner) {
          is BaseActivity -> owner
          is Fragment -> owner.activity as? BaseActivity
          else -> null
        }
        // Runs only when handleStatus is true and the value is a Resource. observeViewModel passes
        // false, so this block does not run for this screen.
        if (handleStatus && snapshot is Resource<*>) {
          if (baseActivity != null) {
            when (snapshot.status) {
              // Finished states hide the progress and re-enable the views, and LOADING does the
              // reverse.
              ResourceStatus.SUCCESS,
              ResourceStatus.ERROR -> {
                baseActivity.hideProgress()
                views.forEach { it.isEnabled = true }
              }
              ResourceStatus.LOADING -> {
                baseActivity.showProgress()
                views.forEach { it.isEnabled = false }
              }
            }
          }
        }
        // Runs for every non-null value, independent of handleStatus and of any Resource status.
        if (activity.deliveryTransferType == DeliveryDestination.DELIVERY) {
          activity.startActivity(ReceivingActivity.createIntent(activity))
        }
      }
    }
  }


  private fun observeViewModel() {
    // Bound to this activity's lifecycle, so LiveData delivers emissions only while the activity
    // is at least started.
    viewModel.firebaseTrigger.observe(this,
        ChangeObserver(
            handleStatus = false,
            owner = this,
            views = emptyArray(),
            activity = this)
    )
  }
  //endregion
}
