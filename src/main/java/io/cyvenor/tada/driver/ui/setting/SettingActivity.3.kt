/*
 * A settings screen that ties view-model state to its UI through lifecycle-bound collectors and
 * observers. Each collector function suspends and restarts collection whenever the owner reaches
 * the given lifecycle state. The two observers show or hide the host activity's progress indicator
 * and enable or disable the views passed to them, based on the Resource status. The auth observer
 * also takes the refresh token from a successful result, processes it with the view model's crypto
 * object, stores the result and opens the finished screen.
 */
package io.cyvenor.tada.driver.ui.setting

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import biometric.AuthInfoManager
import biometric.BiometricCryptoHelper
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import dagger.hilt.android.AndroidEntryPoint
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.bank.display.showToast

@AndroidEntryPoint
class SettingActivity : BaseBookingActivity() {

    @Inject
    lateinit var cipherHelper: BiometricCryptoHelper

    @Inject
    lateinit var preference: Preference

    private val viewModel by viewModels<SettingViewModel>()

    // LIFECYCLE
    suspend fun uiStateLifecycleCollector(owner: LifecycleOwner, state: Lifecycle.State) =
        with(owner) {
            // repeatOnLifecycle cancels the block when the lifecycle falls below state and runs it
            // again when the state is reached again, so these functions only return once the owner
            // is destroyed.
            lifecycle.repeatOnLifecycle(state) {

                ChangeCarVisibility(viewModel.uiState)
                    .collect(ChangeCarButtonVisibilityCollector(this@SettingActivity))
            }
        }

    suspend fun secondUiStateLifecycleCollector(owner: LifecycleOwner, state: Lifecycle.State) =
        with(owner) {
            lifecycle.repeatOnLifecycle(state) {

                Visibility(viewModel.uiState)
                    .collect(PersonalDocumentsButtonVisibilityCollector(this@SettingActivity))
            }
        }

    suspend fun carNavigationLifecycleCollector(owner: LifecycleOwner, state: Lifecycle.State) =
            with(owner) {

                lifecycle.repeatOnLifecycle(state) {
                    // Each navigation event is handed to UpdateDriverDocumentsNavigator, which is
                    // given this activity.
                    viewModel.changeCarNavigationEvent
                            .collect(UpdateDriverDocumentsNavigator(this@SettingActivity))
                }
            }

    // LOADING STATE
    inner class LoadingStateObserver(
        private val showProgress: Boolean, private val owner: LifecycleOwner,
        private vararg val views: View,
    ) : Observer<Any?> {

        override fun onChanged(it: Any?) {
            // A null value is ignored completely, so updateBiometricVisibility is not called for
            // it.
            it ?: return

            if (showProgress && it is Resource<*>) {
                // The owner is used directly if it is a BaseActivity, or its host activity is used
                // if it is a Fragment. In any other case the result is null, so no progress is
                // shown and the views keep their enabled state.
                val activity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }

                activity?.let { activity ->
                    when (it.status) {

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            // Every passed view stays disabled until a SUCCESS or ERROR status
                            // enables it again.
                            views.forEach { view -> view.isEnabled = false }
                        }

                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }

            it as? Resource<Boolean>
            // This runs for every non-null value, whether or not showProgress is set or the value
            // is a Resource.
            updateBiometricVisibility()
        }
    }

    inner class AuthResultObserver(
        private val showProgress: Boolean, private val owner: LifecycleOwner,
        private vararg val views: View,
    ) : Observer<Any?> {

        override fun onChanged(it: Any?) {
            it ?: return

            // getContentIfNotHandled gives the content only on the first read, so a repeated
            // delivery of the same event leaves authResource null and skips every step below.
            val authResource = when (it) {
                is SingleEvent<*> -> it.getContentIfNotHandled() as? Resource<*>
                else -> it as? Resource<*>
            }

            if (showProgress && authResource != null) {
                val activity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }

                activity?.let { activity ->
                    when (authResource.status) {

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }

                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }


            // The dataModel cast throws if a success carries anything other than a TokenModel. A
            // null refresh_token does nothing.
            if (authResource != null && authResource is Resource.ResourceSuccess<*>) {
                val tokenInfo = authResource.dataModel as TokenModel
                tokenInfo.refresh_token?.let { token ->

                    val data = cipherHelper.processData(viewModel.cryptoObject, token,
                            preference = preference)
                    // A null or blank result from processData stores nothing and only shows the
                    // wrongBiometric toast.
                    if (data == null || data.isBlank())
                        showToast(R.string.wrongBiometric)
                    else {
                        // The token is stored before the visibility update and before the finished
                        // screen is started.
                        AuthInfoManager.authenticatedToken(preference, data)
                        updateBiometricVisibility()
                        startActivity(FinishedBiometricSettingActivity.createIntent(this@SettingActivity))
                    }
                }
            }
        }
    }

    /**
     * Each collect call collects the upstream state flow and emits only its isMetricSystem flag,
     * like map would.
     */
    class MetricSystemFlow(private val flow: Flow<SettingUiState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(MetricSystemCollector(collector))
        }
    }

    class MetricSystemCollector<T>(private val collector: FlowCollector<Boolean>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked against T, so any value that is not a SettingUiState throws
            // here. Equal flags in a row are each emitted again.
            collector.emit((value as SettingUiState).isMetricSystem)
        }
    }

}
