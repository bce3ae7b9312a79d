/*
 * Supplies one app-wide LocationClient, created by FusedLocationClientFactory from the application
 * context. The repositories in the other modules that request a LocationClient all receive this
 * same instance.
 */
package app.di2

import android.content.Context
import app.location.FusedLocationClientFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import location3.LocationClient

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {

    @Singleton
    @Provides
    fun provideLocationProvider(@ApplicationContext context: Context) : LocationClient {
        return FusedLocationClientFactory.createClient(context)
    }

}
