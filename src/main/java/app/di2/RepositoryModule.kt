/*
 * Registers app-wide singletons for repositories, their data-to-domain mappers, formatters, the
 * thread scheduler, time sources and the application coroutine scope. Many providers here feed
 * others: the mapper providers supply the sign-up, referral, location-policy and driver
 * repositories, and the locale provider feeds the date-time localizer. The application scope feeds
 * the price formatter, and both time wrappers share the TrueTimeDataSource bound in the database
 * module. Two imports are aliased, so UserRepository means app.api.DriverApi and TimeRepository
 * means time.TimeSource.
 */
package app.di2

import android.content.Context
import app.bank.display.GeoJsonRepository
import app.bank.display.LocaleProvider
import app.bank.display.PhoneNumberParser
import app.bank.display.PreferenceStore
import app.bank.display.DateTimeLocalizer
import app.bank.display.SchedulerProvider
import app.bank.display.SchedulerProviderImpl
import carrental.CarRentalApi
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.repository.DocumentDataRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.DriverRepositoryImpl2
import app.driver.repository.LanguageRepositoryImpl
import app.driver.repository.OrderRepository
import app.driver.repository.ReferralDataRepository
import app.driver.repository.RideDataRepository
import app.driver.repository.TrueTimeClock
import app.driver.repository.TrueTimeDataSource
import app.driver.repository.UserDataRepositoryImpl
import app.mapper.CityCodeMapper
import app.mapper.LocationMapper
import app.mapper.ReceivingPresentationMapper
import app.mapper.ReferralInfoMapper
import app.mapper.ReferralNoticeMapper
import app.mapper.RegionConfigMapper
import app.mapper.SendbirdMessageMapper
import app.mapper.OblaVoConfigMapper
import app.mapper.OblaVoPersonalInfoMapper
import app.policy.PolicyLocationRepository
import app.policy.PolicyRepositoryImpl
import app.signup.SignUpDataRepository
import app.compose.util.LocaleConfigurationProvider
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.compose.util.PriceFormatterImpl
import app.di.AppLifecycleTracker
import language.LanguageUpdateChecker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import price.PriceDataSource
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import io.cyvenor.tada.driver.util.datastore.TadaDataStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationRepository
import location3.LocationClient
import ride.api2.RideService
import ride.api2.TimeSource
import ridetime.RideTimeRepositoryImpl
import time.TimeSource as TimeRepository
import app.api.DriverApi as UserRepository
import app.referral2.ReferralNoticeSource
import app.oblavo.OblaVoService

@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {

    @Provides
    @Singleton
    fun provideUserRepository(
        @Named("globalErrorHandlingApi") globalErrorHandlingApi: DriverApi,
        tadaFileDownloadApi: DriverApi,
        tadaPreference: PreferenceStore
    ): UserRepository {
        return UserDataRepositoryImpl(
            globalErrorHandlingApi,
            tadaFileDownloadApi,
            tadaPreference
        )
    }

    @Singleton
    @Provides
    fun provideSignUpRepository(
        @Named("globalErrorHandlingBasicApi") globalErrorHandlingBasicApi: DriverApi2,
        oblaVoConfigDataToDomainMapper: OblaVoConfigMapper,
        oblaVoPersonalDataToDomainMapper:OblaVoPersonalInfoMapper
    ): OblaVoService {
        // Bound as OblaVoService; the sign-up repository is the only implementation provided
        // here.
        return SignUpDataRepository(
            globalErrorHandlingBasicApi,
            oblaVoConfigDataToDomainMapper,
            oblaVoPersonalDataToDomainMapper
        )
    }

    @Singleton
    @Provides
    fun provideOblaVoPersonalDataToDomainMapper(): OblaVoPersonalInfoMapper {
        return OblaVoPersonalInfoMapper()
    }

    /**
     * DriverRepositoryImpl is requested by its concrete class. It therefore resolves through
     * whatever binding exists for that class, not through provideDriverDataSource, which is keyed
     * by DriverRemoteDataSource.
     */
    @Singleton
    @Provides
    fun provideReferralRepository(
        @Named("globalErrorHandlingBasicApi") globalErrorHandlingBasicApi: DriverApi2,
        referralInfoMapperToDomainMapper: ReferralInfoMapper,
        driverDataSource: DriverRepositoryImpl
    ): ReferralNoticeSource {
        return ReferralDataRepository(
            globalErrorHandlingBasicApi,
            referralInfoMapperToDomainMapper,
            driverDataSource
        )
    }

    @Singleton
    @Provides
    fun provideDocumentRepository(
        @Named("globalErrorHandlingApi") api: DriverApi
    ): CarRentalApi {
        return DocumentDataRepository(
            api
        )
    }

    @Singleton
    @Provides
    fun providePolicyRepository(): PolicyRepository {
        return PolicyRepositoryImpl()
    }

    /**
     * The location client is listed second here but is passed first to the constructor. The
     * constructor's order, not this parameter list, is the one that must be kept.
     */
    @Singleton
    @Provides
    fun providePolicyLocationRepository(
        driverDataSource: DriverRepositoryImpl,
        tadaFusedLocationProviderClient: LocationClient,
        locationDataToDomainMapper: LocationMapper,
        regionDataToDomainMapper: RegionConfigMapper,
        cityDataToDomainMapper: CityCodeMapper

    ): LocationRepository {
        return PolicyLocationRepository(
            tadaFusedLocationProviderClient,
            driverDataSource,
            locationDataToDomainMapper,
            regionDataToDomainMapper,
            cityDataToDomainMapper
        )
    }

    /**
     * Each mapper here is created with no arguments and shared as a singleton by every repository
     * that injects it.
     */
    @Singleton
    @Provides
    fun provideCityDataToDomainMapper(): CityCodeMapper {
        return CityCodeMapper()
    }


    @Singleton
    @Provides
    fun provideRegionDataToDomainMapper(): RegionConfigMapper {
        return RegionConfigMapper()
    }
    @Singleton
    @Provides
    fun providesReferralInfoToDomainMapper(): ReferralInfoMapper {
        return ReferralInfoMapper()
    }

    @Singleton
    @Provides
    fun provideReferralNoticeInfoDataToDomainMapper(): ReferralNoticeMapper {
        return ReferralNoticeMapper()
    }

    @Singleton
    @Provides
    fun provideOblaVoConfigDataToDomainMapper(): OblaVoConfigMapper {
        return OblaVoConfigMapper()
    }

    /**
     * The language repository depends only on the shared preference store.
     */
    @Singleton
    @Provides
    fun provideLanguageRepository(tadaPreference: PreferenceStore): LanguageUpdateChecker {
        return LanguageRepositoryImpl(tadaPreference)
    }

    @Singleton
    @Provides
    fun provideLocationDataToDomainMapper(): LocationMapper {
        return LocationMapper()
    }

    /**
     * This mapper is created with no arguments, and no other provider in this module injects it.
     */
    @Singleton
    @Provides
    fun provideMaintenanceDomainToPresentationMapper(): ReceivingPresentationMapper {
        return ReceivingPresentationMapper()
    }

    /**
     * Results are delivered on the Android main thread, while each subscription's work starts on a
     * freshly created thread from Schedulers.newThread.
     */
    @Singleton
    @Provides
    fun provideThreadScheduler(): SchedulerProvider {
        return SchedulerProviderImpl(
            observeOn = AndroidSchedulers.mainThread(),
            subscribeOn = Schedulers.newThread()
        )
    }

    @Singleton
    @Provides
    fun provideApplicationLocaleProvider(
        @ApplicationContext context: Context
    ): LocaleConfigurationProvider {
        // Bound as LocaleConfigurationProvider, which the date-time formatter below depends on.
        return LocaleProvider(
            context
        )
    }

    /**
     * PhoneNumberParser is given the application context, so one instance serves the whole
     * process.
     */
    @Singleton
    @Provides
    fun providePhoneNumberUtilProvider(
        @ApplicationContext context: Context
    ): PhoneNumberParser {
        return PhoneNumberParser(context)
    }

    /**
     * This RideService is ride.api2.RideService. It is a different type from the one the database
     * module binds to RideLocalDataSource, so the two bindings do not conflict.
     */
    @Singleton
    @Provides
    fun provideRideRepository(
        dataStore: TadaDataStore,
        @Named("globalErrorHandlingApi") globalErrorHandlingApi: DriverApi

    ): RideService {
        return RideDataRepository(
            dataStore, globalErrorHandlingApi
        )
    }

    /**
     * The domain DriverRepository wraps the concrete DriverRepositoryImpl and a chat message
     * mapper. The mapper is passed before the data source.
     */
    @Singleton
    @Provides
    fun provideDriverRepository(
        @Named("globalErrorHandlingApi") globalErrorHandlingApi: DriverApi,
        driverDataSource: DriverRepositoryImpl,
        chatMessageToDomainMapper: SendbirdMessageMapper
    ): DriverRepository {
        return DriverRepositoryImpl2(
            globalErrorHandlingApi,
            chatMessageToDomainMapper,
            driverDataSource
        )
    }

    @Singleton
    @Provides
    fun providesChatMessageToDomainMapper(): SendbirdMessageMapper {
        return SendbirdMessageMapper()
    }

    /**
     * This wrapper and the one below receive the same singleton TrueTimeDataSource, which the
     * database module binds to NtpTimeRepositoryImpl, so they share one instance.
     */
    @Singleton
    @Provides
    fun provideTimeRepository(trueTimeDataSource: TrueTimeDataSource) : TimeRepository {
        return TrueTimeClock(trueTimeDataSource)
    }

    /**
     * This is bound under ride.api2.TimeSource, a type distinct from the aliased TimeRepository
     * above.
     */
    @Singleton
    @Provides
    fun provideRideTimeRepository(trueTimeDataSource: TrueTimeDataSource) : TimeSource {
        return RideTimeRepositoryImpl(trueTimeDataSource)
    }

    // A failing child coroutine does not cancel the rest of the application scope.
    @Singleton
    @Provides
    fun providesApplicationScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher) = CoroutineScope(SupervisorJob() + defaultDispatcher)

    /**
     * The tracker gets the context, the preference store, the order repository and the concrete
     * driver data source, in the same order as they are listed.
     */
    @Singleton
    @Provides
    fun providesAppLifecycleTracker(
       @ApplicationContext context: Context,
        preference: PreferenceStore,
        orderRepository: OrderRepository,
        driverDataSource: DriverRepositoryImpl
    ): AppLifecycleTracker {
        return AppLifecycleTracker(
            context,
            preference,
            orderRepository,
            driverDataSource
        )
    }

    /**
     * GeoJsonRepository needs only the application context, so the single instance lives as long
     * as the process.
     */
    @Singleton
    @Provides
    fun provideDenverAirportTriggerUtil(@ApplicationContext context: Context): GeoJsonRepository {
        return GeoJsonRepository(
            context
        )
    }

    /**
     * This provider uses the LocaleConfigurationProvider binding from
     * provideApplicationLocaleProvider together with the shared preference store.
     */
    @Singleton
    @Provides
    fun provideDateTimeLocalizeFormatter(
        applicationLocaleProvider: LocaleConfigurationProvider,
        tadaPreference: PreferenceStore
    ) : LocalizedStringFormatter {
        return DateTimeLocalizer(
            applicationLocaleProvider,
            tadaPreference
        )
    }

    /**
     * The formatter receives the SupervisorJob scope from providesApplicationScope. Any coroutines
     * it launches there run on the Default dispatcher and last as long as the process.
     */
    @Singleton
    @Provides
    fun providePriceFormatter(
        priceDataSource: PriceDataSource,
        coroutineScope: CoroutineScope
    ): PriceFormatter {
        return PriceFormatterImpl(
            priceDataSource,
            coroutineScope
        )
    }

}
