/*
 * Turns each navigation event from the login view model into an action. Sign-up and
 * blocked-account events open activities, and an OTP event asks the view model for a code using
 * the number currently typed. Phone verification is handed to openPhoneVerification. The main
 * event stores whether documents exist before requesting permissions.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.login.OAuthLoginViewModel.NavigateEvent
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity

internal fun OAuthLoginFragment.loginEffectHandler(effect: NavigateEvent) {
    when (effect) {
        is NavigateEvent.SignUpNavigateEvent -> {
            // context is null once the fragment is detached, so the event is then dropped without
            // navigating; the phone number serves as both phone and identifier.
            context?.let { context ->
                startActivity(
                    RegistrationSettingActivity.createIntent(
                        context = context,
                        purpose = RegistrationSettingActivity.Mode.DriverSignUp(
                            signUpFlowModel = SignUpFlowModel(
                                phone = effect.phone,
                                loginType = effect.loginType,
                                identifier = effect.phone,
                                googleToken = effect.googleSignInAccount
                            )
                        )
                    )
                )
            }
        }
        is NavigateEvent.OtpNavigateEvent -> {
            // The number comes from the edit field at handling time, not from the event.
            oauthViewModel.requestOtp(
                phoneNumberState = PhoneNumberState.PhoneNumberEdit(
                    binding.mvlPhoneEditText.phoneNumberData
                ),
                recaptchaHelper = recaptchaHelper,
                mobileServiceId = mobileServiceId
            )
        }
        is NavigateEvent.PhoneVerificationNavigateEvent -> {
            openPhoneVerification(effect)
        }
        is NavigateEvent.BlockNavigateEvent -> {
            context?.let { context ->
                startActivity(LoginLinkedAccountActivity.createIntent(context, effect.account, effect.phone))
            }
        }
        is NavigateEvent.MainNavigateEvent -> {
            // Stored first, so the value is already set when requestPermissions runs.
            receivingFlow = effect.hasDocument
            requestPermissions()
        }
    }
}
