package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import app.messageview.CustomToast
import app.messageview.CustomWarningToast
import kotlinx.coroutines.flow.collectLatest

suspend inline fun Lifecycle.RepeatOnLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
)
{
    // Suspends until the lifecycle is destroyed. The collector is cancelled when the lifecycle
    // drops below state and restarts each time it returns, so nothing is collected while stopped.
    owner.lifecycle.repeatOnLifecycle(state) {
        OpenSampleImageDialogCollector(activity)
    }
}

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
    // The emitted value is ignored; each emission only triggers a refresh, and collectLatest
    // cancels a handler still running for the previous one.
    activity.viewModel.imageDataUpdate.collectLatest {
        io.cyvenor.tada.driver.ui.setting.hourlyrental.ImageSlotUpdateCollector(activity)
    }
}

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
    activity.viewModel.showImagePreview.collectLatest {
        io.cyvenor.tada.driver.ui.setting.hourlyrental.ImageDialogCollector(activity)
    }
}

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
    // Every emission shows the success toast, whatever the response holds.
    activity.viewModel.responseSyncTribeBooking.collectLatest {
        ShowStringMessageCoroutine(activity)
    }
}

inline fun ShowMessageCoroutine(activity: HourlyRentalCarUpdateActivity, message: String?) {
    // Shown only when make returns non-null.
    CustomWarningToast.make(activity.lifecycleScope, activity, message, 3L, 49)?.show()
}

inline fun ShowStringMessageCoroutine(activity: HourlyRentalCarUpdateActivity)
{
    val message = activity.getString(R.string.sync_tribe_booking_succeed)
    CustomToast.make(activity.lifecycleScope, activity, message, 3L)?.show()
}
