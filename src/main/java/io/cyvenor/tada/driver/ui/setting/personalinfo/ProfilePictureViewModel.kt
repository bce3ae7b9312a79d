package io.cyvenor.tada.driver.ui.setting.personalinfo

/**
 * What a tap on the profile picture leads to: the picture can be changed once the driver's
 * documents have passed review.
 */
sealed interface ProfilePictureViewModel {
    object Passed : ProfilePictureViewModel
    object NotPassed : ProfilePictureViewModel
}
