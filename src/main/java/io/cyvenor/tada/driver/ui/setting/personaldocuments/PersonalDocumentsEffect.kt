/*
 * Sealed set of one-shot effects the view model emits. FinishEffect is sent on back and compares
 * equal by type alone.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import app.mvi.UiEffect

sealed interface PersonalDocumentsEffect : UiEffect {

    object FinishEffect : PersonalDocumentsEffect {

        override fun equals(other: Any?): Boolean =
            this === other || other is FinishEffect

        override fun hashCode(): Int =
            876954056

        override fun toString(): String =
            "Finish"
    }
}
