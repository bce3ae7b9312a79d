/*
 * Provides one AppResources built from the application context, so it is never tied to an
 * Activity's lifetime.
 */
package app.di2

import android.content.Context
import app.bank.display.AppResources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ResourceModule {

    @Provides
    @Singleton
    fun provideResourceProvider(@ApplicationContext context: Context) : AppResources{
        return AppResources(context)
    }

}
