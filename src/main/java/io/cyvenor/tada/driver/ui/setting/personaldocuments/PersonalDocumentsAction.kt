/*
 * Actions the screen sends to the view model: back presses, resume events and item clicks. The two
 * objects compare equal by type alone, while the data class compares by its item.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import app.mvi.UiAction

sealed interface PersonalDocumentsAction : UiAction {

    object OnBackClicked : PersonalDocumentsAction {

        override fun equals(other: Any?): Boolean =
            this === other || other is OnBackClicked

        override fun hashCode(): Int =
            76603121

        override fun toString(): String =
            "OnBackClicked"
    }

    object OnResumeEvent : PersonalDocumentsAction {

        override fun equals(other: Any?): Boolean =
            this === other || other is OnResumeEvent

        override fun hashCode(): Int =
            385190942

        override fun toString(): String =
            "OnResumeEvent"
    }

    /**
     * handleActions maps each item subtype to exactly one navigation effect.
     */
    data class OnItemClicked(val item: PersonalDocumentItem) :
        PersonalDocumentsAction
}
