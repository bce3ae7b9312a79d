package app.welretor

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import app.models.FontLocale
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.getFontResourceRes

/**
 * Bottom sheet whose text views can take the typeface of the app's current locale.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    /**
     * Locales without their own font keep the text views' typeface.
     */
    fun applyFont(context: Context, vararg textViews: TextView) {
        val fontLocale = FontLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val font = getFontResourceRes(fontLocale)?.let { ResourcesCompat.getFont(context, it) } ?: return
        textViews.forEach { it.typeface = font }
    }
}
