/*
 * Holds the profile-picture UI state as an immutable data class, so changes go through copy, as
 * updateLoading does.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import app.document.ImageUploadState
import app.mvi.UiState
import app.util2.isNotNullNorEmpty

data class ProfilePictureState(
    override val loading: Boolean,
    val title: String,
    val profileImageUploadState: ImageUploadState?,
    val description: DescriptionState,
    val rejectedReason: String,
    val isSaveVisible: Boolean
) : UiState {

    /**
     * Declared in the body, so it is left out of equals and toString, yet each copy recomputes it.
     * A null upload state or imageState passes null on.
     */
    val isSaveEnabled: Boolean = profileImageUploadState?.imageState?.imageList.isNotNullNorEmpty()

    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }

    override fun toString(): String {
        return "State(loading=$loading, title=$title, profileImageUploadState=$profileImageUploadState, description=$description, rejectedReason=$rejectedReason, isSaveVisible=$isSaveVisible)"
    }
}
