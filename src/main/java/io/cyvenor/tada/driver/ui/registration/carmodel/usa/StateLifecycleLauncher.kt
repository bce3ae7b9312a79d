/*
 * Loading values are collected only while the lifecycle is at least the given state;
 * repeatOnLifecycle cancels the collection below that state and starts a fresh one on return.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * lifecycle이 주어진 상태에 있는 동안 ViewModel 상태에서 파생된 값을 중복 없이 수집하여
 * ProgressVisibilityHandler로 전달한다.
 */
class StateLifecycleLauncher(
  private val lifecycleOwner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationUSACarModelActivity,
) {
  suspend fun launch() {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
      // A repeated loading value is dropped, so the progress handler runs only on changes.
      LoadingFlow(activity.viewModel.state).distinctUntilChanged().collectLatest(
        ProgressVisibilityHandler(activity)
      )
    }
  }
}
