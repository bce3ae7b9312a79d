package app.welretor

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.models.FontLocale
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.getFontResourceRes

/**
 * Bottom sheet whose text views can take the typeface of the app's current locale, and whose view
 * models come from the host screen.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    /** View models come from the host screen's factory, which serves the app's view models. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Locales without their own font keep the text views' typeface.
     */
    fun applyFont(context: Context, vararg textViews: TextView) {
        val fontLocale = FontLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val font = getFontResourceRes(fontLocale)?.let { ResourcesCompat.getFont(context, it) } ?: return
        textViews.forEach { it.typeface = font }
    }
}
