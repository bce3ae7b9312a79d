/*
 * Keeps UploadDocumentCollectJob.collect(activity) running only while owner's lifecycle is at
 * least state, starting it fresh on each entry and cancelling it on exit.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner의 생명주기가 state에 있는 동안 UploadDocumentCollectJob.collect(activity)를 반복 실행.
 */
suspend fun lifecycleEngineCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    // The caller stays suspended here until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        UploadDocumentCollectJob.collect(activity)
    }
}
