/*
 * Collects the view model's getDocumentGuide flow into DocumentGuideCollector only while the
 * owner's lifecycle is at least lifecycleState, and suspends until that lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentGuideLifecycleWatcher(owner: LifecycleOwner,
                                          lifecycleState: Lifecycle.State,
                                          activity: RegistrationIdCardActivity) =
  owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // collectLatest cancels work on an older value once a newer one arrives; dropping below the
    // state cancels collection, and returning to it starts a fresh collect.
    activity.viewModel.getDocumentGuide.collectLatest(DocumentGuideCollector(activity))
  }
