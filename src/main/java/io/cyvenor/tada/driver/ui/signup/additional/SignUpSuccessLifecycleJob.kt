package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 회원 가입 성공 상태를 관찰해 완료 콜백에 전달하는 lifecycle 코루틴을 래핑한다.
 * after signup success flow in additional-info screen.
 */
internal class SignUpSuccessLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: SignUpAdditionalActivity,
) {
    /**
     * Runs until the owner is destroyed. Collection restarts each time the lifecycle reaches state
     * and is cancelled when it drops below.
     */
    suspend fun start() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.getSignUpSuccess().collect {
                // Null means no success yet. Every non-null value collected calls onSignUpSuccess
                // again.
                if (it != null) {
                    activity.onSignUpSuccess()
                }
            }
        }
    }
}
