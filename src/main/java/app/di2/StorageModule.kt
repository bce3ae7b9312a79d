/*
 * Sets up key-value storage by creating one Gson and one private SharedPreferences file, then
 * combining them into the PreferenceStore that analytics, repositories and formatters inject.
 * Every PreferenceStore user shares the same preferences file, so keys written by one are visible
 * to all.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.bank.display.PreferenceStore
import app.bank.display.PreferenceStoreImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StorageModule {

    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE restricts the file to this app, and changing the file name would start from
        // an empty store.
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideTadaSharePreference(sharedPreferences: SharedPreferences, gson: Gson): PreferenceStore {
        return PreferenceStoreImpl(sharedPreferences, gson)
    }

}
