/*
 * Adapts a Context to LocaleConfigurationProvider and, when constructed, registers itself in a
 * companion slot so static code can read the app locale string.
 */
package app.bank.display

import android.content.Context
import app.compose.util.LocaleConfigurationProvider
import app.extension.getLocaleConfiguration
import app.models.AppLocale

class LocaleProvider(
	private val context: Context,
) : LocaleConfigurationProvider {
	init {
		LocaleProvider.initialize(this)
	}

	private fun getCurrentAppLocale(): String = getLocaleConfiguration().appLocaleStr

	override fun getLocaleConfiguration(): AppLocale = context.getLocaleConfiguration()

	companion object {
		@Volatile
		private var instance: LocaleProvider? = null

		fun initialize(provider: LocaleProvider) {
			instance = provider
		}

		// Returns null until some LocaleProvider has been constructed; after that the most
		// recently constructed one answers.
		fun getAppLocale(): String? = instance?.getCurrentAppLocale()
	}
}
