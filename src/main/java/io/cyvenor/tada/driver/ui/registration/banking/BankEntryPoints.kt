/*
 * Parcelable wrapper carrying a DocumentActionType across Android Bundles or Intents.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentActionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankEntryPoints(
        val documentActionType: DocumentActionType
): Parcelable {
    /**
     * Derived on each read and not parcelled; only the constructor property is written to the
     * parcel.
     */
    val buttonTextRes: Int get() = documentActionType.buttonTextRes
}
