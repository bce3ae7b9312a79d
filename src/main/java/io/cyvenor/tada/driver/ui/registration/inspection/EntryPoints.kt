/*
 * Parcelable wrapper carrying a document action type through an Intent; button text is read from
 * that type.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentActionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntryPoints(val documentActionType: DocumentActionType) : Parcelable {
    val buttonTextRes: Int
        get() = documentActionType.buttonTextRes
}
