/*
 * Builds the local Room database, plus the data sources and repositories that sit on it or on the
 * network APIs, all as singletons. The module is abstract, so it holds the @Binds mapping for
 * TrueTimeDataSource directly and keeps every @Provides method in its companion object. The
 * migrations at the bottom are registered with the database builder, and the database it returns
 * feeds the ride local data source.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.repository.DriverDataStoreDataSource
import app.driver.repository.DriverLocalDataSource
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.NtpTimeRepositoryImpl
import app.driver.repository.RegionalDatabaseProvider
import app.driver.repository.RegionalDatabaseProviderImpl
import app.driver.repository.RideLocalDataSource
import app.driver.repository.RideService
import app.driver.repository.TrueTimeDataSource
import app.telemetry.DriverEventLogger
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import location3.LocationClient
import ntp.NtpTimeProvider
import price.PriceDataSource
import price.PriceDataSourceImpl
import ride.api.PriceFormatService
import io.cyvenor.tada.driver.data.TadaDatabase

@Module
@InstallIn(SingletonComponent::class)
abstract class DatabaseModule {

    /**
     * Any request for TrueTimeDataSource receives NtpTimeRepositoryImpl, so Dagger has to be able
     * to construct that class itself.
     */
    @Binds
    @Singleton
    abstract fun bindTrueTimeDataSource(
        trueTimeDataSource: NtpTimeRepositoryImpl
    ): TrueTimeDataSource

    companion object {

        @Singleton
        @Provides
        fun provideTadaDatabase(application: Application): TadaDatabase {
            // Room chains the registered migrations from the stored schema version, so a version-2
            // file is upgraded by MIGRATION_2_3 and then MIGRATION_3_4. When no chain reaches the
            // current version, fallbackToDestructiveMigration makes Room drop and recreate the
            // tables, and the stored rows are lost.
            return Room.databaseBuilder(
                application,
                TadaDatabase::class.java,
                "tada.db"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .fallbackToDestructiveMigration()
                .build()
        }

        @Singleton
        @Provides
        fun provideRideLocalDataSource(
            database: TadaDatabase
        ): RideService {
            return RideLocalDataSource(database)
        }

        @Singleton
        @Provides
        fun provideFirebaseDataSource(

        ): RegionalDatabaseProvider {

            return RegionalDatabaseProviderImpl()

        }

        @Singleton
        @Provides
        fun provideDriverDataSource(
            driverLocalDataSource: DriverLocalDataSource,
            driverDataStoreDataSource: DriverDataStoreDataSource,
            @Named("globalErrorHandlingApi") globalErrorHandlingApi: DriverApi,
            api: DriverApi,
            @Named("globalErrorHandlingBasicApi") globalErrorHandlingBasicApi: DriverApi2,
            basicApi: DriverApi2,
            preference: PreferenceStore,
            eventLogger: DriverEventLogger,
            tadaFusedLocationProviderClient: LocationClient,
            firebaseDataSource: RegionalDatabaseProvider
        ): DriverRemoteDataSource {
            return DriverRepositoryImpl(
                driverLocalDataSource,
                driverDataStoreDataSource,
                globalErrorHandlingApi,
                api,
                globalErrorHandlingBasicApi,
                basicApi,
                preference,
                eventLogger,
                tadaFusedLocationProviderClient,
                firebaseDataSource
            )
        }

        @Singleton
        @Provides
        fun providePriceRepository(api: PriceFormatService): PriceDataSource{
            return PriceDataSourceImpl(api)
        }

        @Provides
        @Singleton
        fun provideNtpTrueTime() : NtpTimeProvider{
            return NtpTimeProvider.create()
        }

        // Schema upgrades for the local database, applied in version order.
        private val MIGRATION_1_2 = object : Migration(1, 2){

            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement run against a file that already has the table.
                // Column names, types and the primary key must match what Room expects for the
                // entity, or schema validation fails when the database opens.
                database.execSQL("CREATE TABLE IF NOT EXISTS `auto_dispatch_rides` (`ride_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3){

            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a per-ride table keyed by ride_id that holds a text eta_value.
                database.execSQL("CREATE TABLE IF NOT EXISTS `eta_chosen_message` (`ride_id` TEXT NOT NULL, `eta_value` TEXT NOT NULL, PRIMARY KEY(`ride_id`))")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4){

            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a per-ride table keyed by ride_id; ride_status and created_at are stored as
                // integers.
                database.execSQL("CREATE TABLE IF NOT EXISTS `reservation_ride_status` (`ride_id` TEXT NOT NULL, `ride_status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))")
            }
        }

    }

}
