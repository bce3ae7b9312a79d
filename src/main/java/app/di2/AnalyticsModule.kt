/*
 * Supplies app-wide singleton analytics objects: an app-events logger, a FirebaseAnalytics
 * instance, and a DriverEventLogger that wraps both. The combined logger takes the other two as
 * parameters, so Dagger builds them first and hands it those same single instances, along with the
 * preference store.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.bank.display.PreferenceStore
import app.telemetry.DriverEventLogger
import app.telemetry.MultiSdkEventLogger
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import logging.Logger

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Singleton
    @Provides
    fun providesAppEventLogger(@ApplicationContext context: Context): AppEventsLogger {
        // The safe cast yields null when the injected context is not an Application. In that case
        // the SDK is neither initialized nor activated and only an error is logged, but a logger
        // is still created and returned below.
        val application = context as? Application
        if (application != null) {
            FacebookSdk.sdkInitialize(application)
            AppEventsLogger.activateApp(application)
        } else {
            Logger.e("AppEventsLogger initial failed")
        }

        return AppEventsLogger.newLogger(context)
    }

    @Singleton
    @Provides
    fun providesFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Singleton
    @Provides
    fun providesTadaEventLogger(
        @ApplicationContext context: Context,
        appEventsLogger: AppEventsLogger,
        firebaseAnalytics: FirebaseAnalytics,
        preference: PreferenceStore
    ): DriverEventLogger {
        return MultiSdkEventLogger(
            context = context,
            appEventsLogger = appEventsLogger,
            firebaseAnalytics = firebaseAnalytics,
            preference = preference
        )
    }

}
