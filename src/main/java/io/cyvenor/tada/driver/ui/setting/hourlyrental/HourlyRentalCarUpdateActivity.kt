/*
 * Runs a screen for updating an hourly-rental car entry. onCreate picks a region-based document
 * guide processor, seeds the view model's rental data and two image slots, requests the document
 * guide, starts the observers and then sets the Compose content. View model output is handled in
 * coroutines launched from lifecycleScope: error messages, the document guide, time-picker and
 * image-dialog requests, image updates and previews, sync results and cancel results. Loading
 * state is observed as LiveData. Top-level inline helpers tie each flow to repeatOnLifecycle on
 * the owner and pass every value to its handler. The companion builds the launching Intent, which
 * can carry a domain copy of an approved rental.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import app.messageview.CustomToast
import app.messageview.CustomWarningToast
import kotlinx.coroutines.flow.collectLatest
import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.checkbooking.HourlyRentalApprovedResponse
import app.registration.content.DocumentGuideProcessor
import app.ui.close
import booking.HourlyRentalDomainModel as HourlyRental
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import theme.TadaDriverTheme

class HourlyRentalCarUpdateActivity : HourlyRentalCarUpdateActivityBase() {

    /**
     * Public so that the top-level helpers below can reach the view model's flows through the
     * activity reference.
     */
    val viewModel by viewModels<HourlyRentalViewModel>()

    /**
     * Assigned only in initDocumentGuideProcessor during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Keeps the open dialog so that a later showTimePicker call can close it before creating a new
     * one.
     */
    private var timePickerDialog: TimePickerDialog? = null

    /**
     * The empty body means this screen adds no remarks view for any document.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {}

    /**
     * Read from the view model's current state on every access, so it may be null if the state
     * holds no region yet.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    private fun initDocumentGuideProcessor() {
        // The region configuration is built from whatever regionCode holds when onCreate runs.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    @SuppressLint("CheckResult")
    private fun loadDocumentGuide() {
        // Nothing is returned here; the guide requested for the hourly-rental field in Idle status
        // reaches the screen only through the view model.
        viewModel.getDocumentGuide(
            DocumentField.HourlyRental,
            DocumentStatus2.Idle
        )
    }

    /**
     * Passes only the guide's document descriptions on to the view model.
     */
    fun applyDocumentDescriptions(documentGuide: HourlyRentalGuide) {
        viewModel.setDescriptionList(documentGuide.guideInfo.documentDescriptions)
    }

    private fun setupImageUpdates() {
        val data = viewModel.hourlyRentalData.value

        viewModel.setHourlyRentalData(data)

        // Slot order is booking confirmation first and PH decal second; copies are taken so that
        // changes to this list leave the ui state's objects untouched.
        imageDataList = mutableListOf(
            viewModel.uiState.value.bookingConfirmationImage.copy(),
            viewModel.uiState.value.phDecalImage.copy()
        )

        // A selected image goes to the view model; the resulting update comes back through
        // imageDataUpdate, which ImageDataCollector consumes.
        onImageDataSelected = {
            viewModel.requestImageDataUpdate(it)
        }
    }

    /**
     * The year, month and day come from the caller, with month zero-based; hour and minute come
     * from this dialog. For example, month 5 with 14:30 picked becomes DateTime(year, 6, day, 14,
     * 30).
     */
    fun showTimePicker(
        isStartDate: Boolean,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Closing first means no earlier picker stays on screen beside the new one.
        timePickerDialog?.close()

        val initialTime = resolveInitialDateTime(isStartDate)

        // The final true argument makes the dialog use 24-hour mode.
        timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                // The date picker's month is zero-based, DateTime's is not.
                if (isStartDate) {
                    viewModel.setSelectedStartDate(
                        DateTime(
                            year,
                            month + 1,
                            day,
                            hourOfDay,
                            minute
                        )
                    )
                } else {
                    viewModel.setSelectedEndDate(DateTime(year, month + 1, day, hourOfDay, minute))
                }
            },
            initialTime.hourOfDay,
            initialTime.minuteOfHour,
            true
        )
            .also { it.show() }
    }

    // End time defaults to one hour after the selected start, otherwise to now.
    private fun resolveInitialDateTime(isStartDate: Boolean): DateTime {
        // Only hour and minute of the result are used. With no end date and a start of 23:30,
        // plusHours(1) gives 00:30 on the next day, so the picker opens at 0:30.
        val now = DateTime.now()

        return if (isStartDate) {
            viewModel.uiState.value.selectedStartDate ?: now
        } else {
            viewModel.uiState.value.selectedEndDate
                ?: viewModel.uiState.value.selectedStartDate?.plusHours(1)
                ?: now
        }
    }

    /**
     * Every call launches a new set of collectors, so it must run once per activity instance to
     * avoid handling each event twice.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // The block starts once the lifecycle reaches CREATED and is cancelled when the
            // lifecycle falls below it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.errorToastMessage.collectLatest {
                    ShowMessageCoroutine(this@HourlyRentalCarUpdateActivity, it)
                }
            }
        }

        lifecycleScope.launch {
            HourlyRentalUpdateLifecycleCollector(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        // LiveData observer bound to this activity; each loading-counter value goes straight to
        // showProgress.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            DocumentGuideLifecycleCollector(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            OpenTimePickerLifecycleCollector(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            OpenImageSelectDialogLifecycleCollector(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            lifecycle.RepeatOnLifecycleWatcher(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            lifecycle.ImageDataLifecycleWatcher(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            lifecycle.ShowImagePreviewLifecycleWatcher(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            lifecycle.SyncTribeBookingLifecycleWatcher(
                this@HourlyRentalCarUpdateActivity,
                Lifecycle.State.CREATED,
                this@HourlyRentalCarUpdateActivity
            )
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each cancel response goes to a FinishOnObserveCollector created for this
                // activity.
                viewModel.responseCancelTribeBooking.collectLatest {
                    FinishOnObserveCollector(this@HourlyRentalCarUpdateActivity)(it)
                }
            }
        }
    }

    /**
     * Order matters: the processor must exist before any use, and imageDataList and
     * onImageDataSelected are set before the observers and the UI start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDocumentGuideProcessor()

        setupImageUpdates()

        loadDocumentGuide()

        showActionBar()

        observeViewModel()

        // The Compose tree is built by ContentComposable inside the app theme, after all observers
        // are in place.
        setContent {
            TadaDriverTheme {
                ContentComposable(this)()
            }
        }
    }

    companion object {
        /**
         * Key under which createIntent stores the rental domain model.
         */
        const val EXTRA_HOURLY_RENTAL = "_hourlyRentalCarUpdateActivity/EXTRA_HOURLY_RENTAL"

        /**
         * When hourlyRental is null, the Intent carries no rental extra.
         */
        fun createIntent(
            context: Context,
            hourlyRental: HourlyRentalApprovedResponse? = null
        ): Intent {
            val intent = Intent(context, HourlyRentalCarUpdateActivity::class.java)

            hourlyRental?.let {
                // Arguments are positional, so any change to the domain model's constructor order
                // must be matched here field by field.
                intent.putExtra(
                    EXTRA_HOURLY_RENTAL,
                    HourlyRental(
                        it.id,
                        it.requestPlate,
                        it._status,
                        it.fraud,
                        it.fraudReason,
                        it._rentalCompany,
                        it.maker,
                        it.model,
                        it.color,
                        it.carType,
                        it.bookingConfirmationImage,
                        it.bookingConfirmationNumber,
                        it.phDecalImage,
                        it.rentalStartAt,
                        it.rentalEndAt
                    )
                )
            }

            return intent
        }
    }
}

/**
 * The block repeats on owner.lifecycle, not on the receiver, and restarts the sample-image
 * collector each time the given state is re-entered.
 */
suspend inline fun Lifecycle.RepeatOnLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
)
{
    owner.lifecycle.repeatOnLifecycle(state) {
        OpenSampleImageDialogCollector(activity)
    }
}

/**
 * Same pattern as above, repeating ImageDataCollector while the owner is in the given state.
 */
suspend inline fun Lifecycle.ImageDataLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
)
{
    owner.lifecycle.repeatOnLifecycle(state) {
        ImageDataCollector(activity)
    }
}

suspend inline fun ImageDataCollector(activity: HourlyRentalCarUpdateActivity)
{
    // Each emitted image goes to the slot update; collectLatest cancels a handler still running
    // for the previous one.
    activity.viewModel.imageDataUpdate.collectLatest {
        // Fully qualified call, which builds a fresh slot-update handler for every emitted value.
        io.cyvenor.tada.driver.ui.setting.hourlyrental.ImageSlotUpdateCollector(activity)(it)
    }
}

/**
 * Restarts the image preview collector each time the owner re-enters the given state.
 */
suspend inline fun Lifecycle.ShowImagePreviewLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
)
{
    owner.lifecycle.repeatOnLifecycle(state) {
        ShowImagePreviewCollector(activity)
    }
}

suspend inline fun ShowImagePreviewCollector(activity: HourlyRentalCarUpdateActivity)
{
    // Every preview request is handed to a new ImageDialogCollector for this activity.
    activity.viewModel.showImagePreview.collectLatest {
        io.cyvenor.tada.driver.ui.setting.hourlyrental.ImageDialogCollector(activity)(it)
    }
}

/**
 * Restarts the sync-result collector each time the owner re-enters the given state.
 */
suspend inline fun Lifecycle.SyncTribeBookingLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
)
{
    owner.lifecycle.repeatOnLifecycle(state) {
        SyncTribeBookingCollector(activity)
    }
}

suspend inline fun SyncTribeBookingCollector(activity: HourlyRentalCarUpdateActivity)
{
    // The emitted value is ignored; every sync response shows the same success toast.
    activity.viewModel.responseSyncTribeBooking.collectLatest {
        ShowStringMessageCoroutine(activity)
    }
}

inline fun ShowMessageCoroutine(activity: HourlyRentalCarUpdateActivity, message: String?) {
    // A null message is shown as an empty string; the toast is bound to the activity's
    // lifecycleScope and shown only if make returns non-null.
    CustomWarningToast.make(activity.lifecycleScope, activity, message.orEmpty(), 3L, 49)?.show()
}

inline fun ShowStringMessageCoroutine(activity: HourlyRentalCarUpdateActivity)
{
    // The success text is read from resources, so it follows the device locale.
    val message = activity.getString(R.string.sync_tribe_booking_succeed)
    CustomToast.make(activity.lifecycleScope, activity, message, 3L)?.show()
}
