/*
 * Shows the details of one past ride, chosen by the integer id passed in the launching intent.
 * initView asks the view model for the ride. When that LiveData reports success, the ride is bound
 * into the layout, and only then is the ride's issue ticket requested, so the ticket observer can
 * read the stored ride to decide whether the report button shows. Three watchStatus overloads
 * attach observer classes to the view model's LiveData, and three coroutines collect proxy-phone
 * flows while the activity is resumed. File-level helpers turn those flow values into an alert and
 * a loading indicator.
 */
package io.cyvenor.tada.driver.ui.history

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.databinding.ActivityHistoryDetailBinding
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import app.ui.base.BaseActivity

class HistoryDetailActivity : TadaBaseAcitvity<ActivityHistoryDetailBinding>(), ToolBarInterface {

    override val layoutId: Int
        get() = R.layout.activity_history_detail

    private val viewModel: HistoryDetailViewModel by viewModels()
    /**
     * Stays null until bindRide runs; it is public so the nested IssueTicketObserver can read the
     * ride type through its activity reference.
     */
    var ride: RideModel? = null
    /**
     * Holds the last ticket passed to showIssueTicket, which is null when the ticket result
     * carried no data.
     */
    private var rawTicket: IssueTicket? = null

    /**
     * Read once, on first access in initView. It is null when there is no intent and -1 when the
     * "id" extra is absent.
     */
    private val rideId by lazy { intent?.getIntExtra("id", -1) }

    override fun initView() {
        with(binding) {
            addBus(vm = viewModel)
        }

        setToolbar(
            toolBarViewModel = ToolBarViewModel(this),
            rightButtonImage = R.drawable.menu_btn, rightButtonVisibility = View.INVISIBLE
        )

        // Both a null id and the -1 default close the screen without sending any request.
        rideId?.let { rideId ->
            if (rideId != -1) {
                viewModel.rideDetail(rideId)
            } else finish()
        } ?: finish()
    }

    /**
     * Called only from StatusObserver on a successful ride result. It makes the detail group
     * visible, fills every field and then triggers the ticket request.
     */
    private fun bindRide(ride: RideModel) {
        this.ride = ride
        with(binding) {

            clDetail.visibility = View.VISIBLE

            rideModel = ride
            tvRideId.text = ride.id.toString()
            tvStartTime.text = ride.startedAt.getBoardingString()
            tvEndTime.text = ride.endedAt.getBoardingString()
            // The start address comes from the departure of the first route whose type counts as a
            // vehicle halt. The end address comes from the arrival of the last route. Each falls
            // back to a fixed literal when address1 is null.
            val startAddress = ride.rideRoutes.filter { RideRouteType.isVehicleHalt(it.type) }
                .get(0).departure.address?.address1 ?: "출발 경로"
            val endAddress = ride.rideRoutes.last().arrival.address?.address1 ?: "도착 주소"
            tvStartAddress.text = startAddress
            tvEndAddress.text = endAddress

            when (ride.rideType) {

                RideType.DELIVERY -> {
                    tvRideInformTitle.setText(R.string.delivery_contents)
                    // For deliveries, the order number of the first route is shown, or an empty
                    // string when there are no routes or no delivery info.
                    tvRideInform.text =
                        ride.rideRoutes?.firstOrNull()?.deliveryInfo?.orderNumber ?: ""
                }
                else -> {
                    tvRideInformTitle.setText(R.string.boarding_information)
                    // The rider count is the number of routes, so a ride with 3 routes shows "3인
                    // 승차".
                    tvRideInform.text = "${ride.rideRoutes.size}인 승차"
                }
            }

            // A null total fare is shown as "-".
            tvPayment.text = ride.totalFare?.toString() ?: "-"
            // This is only the first setting. IssueTicketObserver later sets the same button again
            // from the ticket result.
            binding.btReport.visibility =
                if (ride.rideType == RideType.DELIVERY) View.GONE else View.VISIBLE

            // Must come after this.ride is assigned, because the ticket observer reads
            // ride.rideType to hide the report button for deliveries.
            viewModel.getIssueTicket(ride.id)

        }
    }

    /**
     * The ticket group is visible exactly when a ticket object is present.
     */
    private fun showIssueTicket(ticket: IssueTicket?) {
        rawTicket = ticket
        binding.vgIssueTicket.root.visibility = if (ticket == null) View.GONE else View.VISIBLE
    }

    /**
     * Each call below leaves withProgress at its default of false. The observers therefore skip
     * the progress and enable toggling for btReport, cvContact and cvCallCrm and only react to the
     * data.
     */
    override fun observeViewModel() {
        viewModel.rideDetail.watchStatus(
            this@HistoryDetailActivity,
            binding.btReport,
            binding.cvContact,
            binding.cvCallCrm
        )

        viewModel.issueTicket.watchStatus(
            this@HistoryDetailActivity,
            binding.btReport,
            binding.cvContact,
            binding.cvCallCrm
        )

        viewModel.progressValue.watchStatus(this@HistoryDetailActivity)

        watchProxyPhoneResponse(this, Lifecycle.State.RESUMED, this@HistoryDetailActivity)
        watchProxyPhoneErrorPopup(this, Lifecycle.State.RESUMED, this@HistoryDetailActivity)
        watchProxyPhoneLoadingIndicator(this, Lifecycle.State.RESUMED, this@HistoryDetailActivity)
    }

    /**
     * The three watchStatus extensions differ only in the LiveData type argument. That argument is
     * erased on the JVM, so each one needs its own JvmName to avoid a signature clash.
     */
    @JvmName("watchRideStatus")
    fun LiveData<Resource<RideModel>>.watchStatus(
        owner: LifecycleOwner,
        vararg views: View,
        withProgress: Boolean = false
    ) {
        observe(
            owner,
            StatusObserver(
                withProgress = withProgress,
                owner = owner,
                views = views,
                activity = this@HistoryDetailActivity
            )
        )
    }

    /**
     * This is a nested, not inner, class, so it gets the activity explicitly. As a nested class,
     * it may still call the activity's private bindRide.
     */
    class StatusObserver(
        private val withProgress: Boolean, private val owner: LifecycleOwner,
        private val views: Array<out View>, private val activity: HistoryDetailActivity
    ) : Observer<Resource<RideModel>?> {

        override fun onChanged(value: Resource<RideModel>?) {
            value?.also { resource ->
                if (withProgress) {
                    // Progress calls go to the owner itself when it is a BaseActivity, or to a
                    // Fragment's host activity when that host is one. Any other owner yields null
                    // and skips the toggling.
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
                        else -> null
                    }
                    baseActivity?.also {
                        when (resource.status) {
                            // Finishing, whether by success or error, re-enables the passed views,
                            // and loading disables them.
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity?.hideProgress()
                                views.forEach {
                                    it.isEnabled = true
                                }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity?.showProgress()
                                views.forEach {
                                    it.isEnabled = false
                                }
                            }
                        }
                    }
                }
                // Only a success binds data. Loading and error results leave the screen as it was.
                if (resource is Resource.ResourceSuccess) {
                    activity.bindRide(resource.dataModel)
                }
            }
        }
    }

    @JvmName("watchIssueTicketStatus")
    fun LiveData<Resource<IssueTicket>>.watchStatus(
        owner: LifecycleOwner,
        vararg views: View,
        withProgress: Boolean = false
    ) {
        observe(
            owner,
            IssueTicketObserver(
                withProgress = withProgress,
                owner = owner,
                views = views,
                activity = this@HistoryDetailActivity
            )
        )
    }

    class IssueTicketObserver(
        private val withProgress: Boolean, private val owner: LifecycleOwner,
        private val views: Array<out View>, private val activity: HistoryDetailActivity
    ) : Observer<Resource<IssueTicket>?> {

        override fun onChanged(value: Resource<IssueTicket>?) {
            value?.also { resource ->
                if (withProgress) {
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
                        else -> null
                    }
                    baseActivity?.also {
                        when (resource.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity?.hideProgress()
                                views.forEach {
                                    it.isEnabled = true
                                }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity?.showProgress()
                                views.forEach {
                                    it.isEnabled = false
                                }
                            }
                        }
                    }
                }
                when (resource) {
                    is Resource.ResourceSuccess -> {
                        val data = resource.dataModel
                        // The button hides for a delivery ride or for a ticket whose resolved flag
                        // is false. A null ticket, null status or null resolved falls back to
                        // true, so the button stays visible. For example, resolved = false gives
                        // GONE, and no ticket at all gives VISIBLE.
                        activity.binding.btReport.visibility =
                            if (activity.ride?.rideType == RideType.DELIVERY || !(data?.status?.resolved
                                    ?: true)
                            ) View.GONE else View.VISIBLE
                        activity.showIssueTicket(data)
                    }
                    else -> {
                        // Any non-success ticket result, including loading, hides both the report
                        // button and the ticket group.
                        activity.binding.btReport.visibility = View.GONE
                        activity.binding.vgIssueTicket.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    @JvmName("watchProgressStatus")
    fun LiveData<Int>.watchStatus(
        owner: LifecycleOwner,
        vararg views: View,
        withProgress: Boolean = false
    ) {
        observe(
            owner,
            ProgressValueObserver(
                withProgress = withProgress,
                owner = owner,
                views = views,
                activity = this@HistoryDetailActivity
            )
        )
    }

    /**
     * Forwards every non-null integer from the view model's progress LiveData to the activity's
     * showProgress.
     */
    class ProgressValueObserver(
        private val withProgress: Boolean, private val owner: LifecycleOwner,
        private val views: Array<out View>, private val activity: HistoryDetailActivity
    ) : Observer<Int?> {
        override fun onChanged(value: Int?) {
            // Null emissions are ignored entirely, and showProgress is not called.
            if (value == null) return

            // Only a resource toggles the progress and the views
            val resource: Any = value
            if (withProgress && resource is Resource<*>) {
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                baseActivity?.also {
                    when (resource.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity?.hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity?.showProgress()
                            views.forEach {
                                it.isEnabled = false
                            }
                        }
                    }
                }
            }
            activity.showProgress(value)
        }
    }

    private fun watchProxyPhoneResponse(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: HistoryDetailActivity
    ) {
        // launchWhenResumed starts the coroutine once the owner is first resumed. Inside it,
        // repeatOnLifecycle cancels the collection whenever the owner drops below the given state
        // and restarts it on each return, until the lifecycle is destroyed.
        owner.lifecycleScope.launchWhenResumed {
            owner.lifecycle.repeatOnLifecycle(state) {
                viewModel.proxyPhoneResponse.collect {
                    // A new handler lambda is built for each emitted value and invoked with it
                    // straight away.
                    CallPhoneHandler(activity)(it)
                }
            }
        }
    }

    private fun watchProxyPhoneErrorPopup(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: HistoryDetailActivity
    ) {
        owner.lifecycleScope.launchWhenResumed {
            owner.lifecycle.repeatOnLifecycle(state) {
                viewModel.proxyPhoneErrorPopup.collect {
                    // Each Boolean from the error-popup flow is passed to the lambda built by
                    // rideDetailCollector.
                    rideDetailCollector(activity)(it)
                }
            }
        }
    }

    private fun watchProxyPhoneLoadingIndicator(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: HistoryDetailActivity
    ) {
        owner.lifecycleScope.launchWhenResumed {
            owner.lifecycle.repeatOnLifecycle(state) {
                // Each emitted flag immediately shows or hides the activity's loading indicator.
                viewModel.showProxyPhoneLoadingIndicator.collect {
                    visibilityCollector(activity, it)
                }
            }
        }
    }

}


/**
 * Returns a lambda rather than acting directly. The content alert appears when the emitted flag is
 * false, and nothing happens when it is true.
 */
private fun TadaBaseAcitvity<*>.rideDetailCollector(
    activity: HistoryDetailActivity
) = { isWaitingPhone: Boolean ->
    if (!isWaitingPhone) activity.run {
        showContentAlert(R.string.alert_text_multi_ride_waiting_phone)
    }
}

private fun CallPhoneHandler(
    activity: HistoryDetailActivity
) = { isDone: Boolean ->
// 결과 처리 TODO
}

/**
 * Unlike the other helpers, this runs immediately on the given activity instead of returning a
 * lambda: true shows the loading indicator, and false hides it.
 */
private fun visibilityCollector(
    activity: HistoryDetailActivity, isVisible: Boolean
) = activity.run {
    if (isVisible) showLoading()
    else hideLoading()
}
