/*
 * Observes single-use events carrying the ride load result and, on success, configures the chat
 * screen from the RideModel; any other result leaves the screen through onBackPressed. Progress
 * and view enabling follow the push observer: this happens only when withProgress is set, the
 * value is a Resource and a BaseActivity can be resolved from the owner. On success, it sets
 * translation support on the adapter, updates the header, bases the ride-type label's visibility
 * on a delivery check, loads messages when a chat URL exists, and then sets up input, click
 * listeners and the list.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.Resource.ResourceSuccess
import app.driver.api.ResourceStatus
import app.compose.util.SingleEvent
import app.ui.base.BaseActivity
import app.ui.showIf
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import android.view.View

internal class RideModelObserver<T>(
    private val withProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ChatActivity,
) : Observer<T> {
    override fun onChanged(t: T) {
        t ?: return
        if (withProgress && t is Resource<*>) {
            when (val q = run {
                when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> when (owner.activity is BaseActivity) {
                        true -> owner.activity as BaseActivity
                        false -> null
                    }
                    else -> null
                }
            }) {
                is BaseActivity -> {
                    when (t.status) {
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            q.hideProgress()
                            views.forEach { view: View -> view.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            q.showProgress()
                            views.forEach { view: View -> view.isEnabled = false }
                        }
                    }
                }
            }
        }
        (t as SingleEvent<*>)
            .getContentIfNotHandled()
            ?.let { it: Any -> it as Resource<*> }
            ?.also {
                // The event content is cast to Resource, and a ResourceSuccess must carry a
                // RideModel as dataModel, or the cast throws.
                when (it) {
                    is ResourceSuccess<*> -> {
                        (it.dataModel as RideModel).also { rideModel ->
                            activity.chatAdapter?.setSupportTranslation(
                                supportTranslation = rideModel.supportTranslation
                            )
                            activity.updateHeaderText(rideModel)
                            activity.binding.headerTypeText.showIf(
                                visibilityCondition = rideModel.rideType == RideType.DELIVERY,
                                otherAction = HeaderTypeTextSetter(activity)
                            )
                            // Without a chat URL, no URL is stored and no messages load, but the
                            // input, click and list setup below still runs.
                            rideModel.chatUrl?.let { chatUrl ->
                                activity.viewModel.setChatUrl(chatUrl)
                                // The URL is stored in the view model before loading, and the load
                                // uses the activity's rideId, not the model's id.
                                activity.viewModel.loadMessageList(
                                    rideId = activity.rideId,
                                    chatUrl = chatUrl
                                )
                            }
                            activity.initInputViews()
                            activity.setupClickListeners()
                            activity.setupRecyclerView()
                        }
                    }
                    else -> {
                        activity.onBackPressed()
                    }
                }
            }
    }
}
