/*
 * Defines a sealed set of UiAction events. All but one are payload-free data objects, so any two
 * instances of each compare equal.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import app.mvi.UiAction
import java.io.File

sealed interface PlatformRegistrationEvent : UiAction {
    data object FetchRegistrationCertificate : PlatformRegistrationEvent
    data object OnExportClicked : PlatformRegistrationEvent
    data object OnRequestButtonClicked : PlatformRegistrationEvent
    data object OnConfirmSendEmail : PlatformRegistrationEvent
    /**
     * The only event carrying data: the cache directory File supplied with the share click.
     */
    data class OnShareClicked(val cacheDir: File) : PlatformRegistrationEvent
    data object OnToastDismissRequest : PlatformRegistrationEvent
    data object OnDismissSendEmailDialog : PlatformRegistrationEvent
    data object OnBackClicked : PlatformRegistrationEvent
}
