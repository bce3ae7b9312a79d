/*
 * Supplies RecyclerView diffing for document items, locale-driven fonts for text views, and status
 * rules for editing and contact visibility. General documents lock editing exactly when contacts
 * show (Approved or InReview); bank rules use Approved alone and are overridden by region.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.RegionConfiguration
import app.models.FontLocale
import theme.FontResolver

val diffCallback = object : DiffUtil.ItemCallback<DocumentItem>() {
    override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean {
        // Rows match by text alone, so two items with equal text count as one row.
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(
        oldItem: DocumentItem, newItem: DocumentItem
    ): Boolean {
        // Uses equals, which for data class items compares every constructor property.
        return oldItem == newItem
    }
}

fun TextView.applyLocaleTypeface() {
    // If the resolver returns null for the locale, the current typeface stays.
    FontResolver.getFontResourceRes(
        FontLocale.fromLocale(
            AppCompatDelegate.getApplicationLocales().toLanguageTags()
        )
    )?.let { res ->
        typeface = ResourcesCompat.getFont(context, res)
    }
}

/** Sets textAppearance on each TextView according to the current locale's font. */
fun applyLocaleTextAppearance(vararg textViews: TextView) {
    // An empty argument list does nothing; the locale lookup repeats for each view.
    textViews.forEach { tv ->
        val styleRes = FontResolver.getFontStyleRes(
            FontLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags())
        )
        TextViewCompat.setTextAppearance(tv, styleRes)
    }
}

fun DocumentStatus.isContentEditable(): Boolean {
    // NoStatus gives true; Approved or InReview gives false.
    return this !in listOf(
        DocumentStatus2.Approved, DocumentStatus2.InReview
    )
}

/** [isContentEditable] read as a property. */
val DocumentStatus.isContentEditable: Boolean
    /**
     * The JVM name keeps this getter from clashing with the same-named extension function.
     */
    @JvmName("contentEditable") get() = isContentEditable()

/** [isContentEditable] called with the status as its argument. */
@JvmName("isContentEditableStatus")
fun isContentEditable(status: DocumentStatus): Boolean = status.isContentEditable()

fun DocumentStatus.isContactVisible(): Boolean {
    return this in listOf(
        DocumentStatus2.Approved, DocumentStatus2.InReview
    )
}

/** [isContactVisible] called with the status as its argument. */
@JvmName("isContactVisibleStatus")
fun isContactVisible(status: DocumentStatus): Boolean = status.isContactVisible()

fun DocumentStatus.isBankContentEditable(regionCode: String? = null): Boolean {
    // For Cambodia, editing is always allowed; a null region falls through to the status check.
    if (regionCode == RegionConfiguration.CAMBODIA.code) return true
    return this !in listOf(DocumentStatus2.Approved)
}

fun DocumentStatus.isBankContactVisible(regionCode: String? = null): Boolean {
    // For Cambodia, bank contact never shows; elsewhere only Approved shows it.
    if (regionCode == RegionConfiguration.CAMBODIA.code) return false
    return this in listOf(DocumentStatus2.Approved)
}
