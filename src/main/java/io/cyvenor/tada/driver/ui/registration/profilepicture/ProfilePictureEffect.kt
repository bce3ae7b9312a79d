/*
 * Lists the one-off UiEffect values the profile-picture flow can emit. Because the interface is
 * sealed, GoToChangeProfilePicture and ToNext, though in other files, must stay in this package
 * and module. ShowPreviewImage carries an ImageSource plus sample and rotation flags.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface ProfilePictureEffect : UiEffect {
    data object UploadProfileImage : ProfilePictureEffect {
        override fun toString(): String {
            return "UploadProfileImage"
        }
    }

    data object Finish : ProfilePictureEffect {
        override fun toString(): String {
            return "Finish"
        }
    }

    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable : Boolean
    ) : ProfilePictureEffect {
        override fun toString(): String {
            return "ShowPreviewImage(imageType=$imageType, isSampleImage=$isSampleImage, isRotatable=$isRotatable)"
        }
    }
}
