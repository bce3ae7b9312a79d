/*
 * Parcelable holder that carries a document action type in an intent extra and gives the button
 * label resource linked to that type.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import android.os.Parcelable
import androidx.annotation.StringRes
import io.cyvenor.tada.driver.model.type.DocumentActionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntryPoints(
        val documentActionType: DocumentActionType,
) : Parcelable {
    /** Button text resource of the document action */
    @StringRes
    fun getButtonTextRes(): Int = documentActionType.buttonTextRes
}
