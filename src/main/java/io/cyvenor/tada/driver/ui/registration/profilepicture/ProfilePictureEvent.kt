/*
 * Enumerates the UiAction values the profile-picture flow accepts, from button clicks to a
 * finished upload. Actions without data are data objects. OnProfileImageUploaded,
 * OnProfileSampleClicked and OnProfileImageClicked are data classes that carry the File, URL
 * string or ImageSource a handler needs.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File

sealed interface ProfilePictureEvent : UiAction {

    data object OnSaveClicked : ProfilePictureEvent {
        override fun toString(): String {
            return "OnSaveClicked"
        }
    }

    data object OnBackClicked : ProfilePictureEvent {
        override fun toString(): String {
            return "OnBackClicked"
        }
    }

    data object OnTabHereClicked : ProfilePictureEvent {
        override fun toString(): String {
            return "OnTabHereClicked"
        }
    }

    data object OnUploadProfileImageClicked : ProfilePictureEvent{
        override fun toString(): String {
            return "OnUploadProfileImageClicked"
        }
    }

    /**
     * toString interpolates the File, which prints its path, so logs show the uploaded image's
     * location.
     */
    data class OnProfileImageUploaded(
       val file: File
    ) : ProfilePictureEvent {
        override fun toString(): String {
            return "OnProfileImageUploaded(file=${file})"
        }
    }

    /**
     * The URL stays a raw string, and data class equality makes two clicks on the same URL compare
     * equal.
     */
    data class OnProfileSampleClicked(
       val url: String
    ) : ProfilePictureEvent {
        override fun toString(): String {
            return "OnProfileSampleClicked(url=$url)"
        }
    }

    data class OnProfileImageClicked(
        val type: ImageSource
    ) : ProfilePictureEvent {
        override fun toString(): String {
            return "OnProfileImageClicked(type=$type)"
        }
    }

    data object OnProfileImageDeleteClicked : ProfilePictureEvent {
        override fun toString(): String {
            return "OnProfileImageDeleteClicked"
        }
    }
}
