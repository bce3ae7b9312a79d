package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.collectLatest

// ViewModel 의 signUpError Flow 를 수집
class SignUpErrorCollector(
    private val activity: SignUpAdditionalActivity,
) {
    suspend fun collect() {
        // A new error cancels a SignUpErrorHandler call still running for the previous one.
        activity.viewModel.getSignUpError()
            // 가장 최신 값만 처리하도록 에러를 handler 로 전달
            .collectLatest(
                SignUpErrorHandler(activity)
            )
    }
}
