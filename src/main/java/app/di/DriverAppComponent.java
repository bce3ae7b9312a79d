/*
 * Builds and holds the app's object graph. create(application) runs initialize, which assigns
 * every singleton-level Provider field in dependency order; nested builders then make the
 * activity-retained, activity, fragment, service, view-model and view components on demand. Each
 * nested component keeps a reference to the singleton component and reads its provider fields
 * directly, so a singleton binding such as the preference store is the same object wherever it is
 * injected. Screens and services are filled by their inject methods. View models and their use
 * cases are built anew each time Hilt asks the view-model map. The activity's view-model keys and
 * that map must name the same classes.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.DriverApi;
import app.bank.display.ForgeryCheckDelegate;
import app.bank.display.PreferenceStore;
import app.compose.util.LocaleConfigurationProvider;
import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;
import app.di2.AnalyticsModule;
import app.di2.AppEventLoggerFactory;
import app.di2.AppLifecycleTrackerFactory;
import app.di2.ApplicationLocaleProviderFactory;
import app.di2.ApplicationScopeFactory;
import app.di2.AcceptLanguageInterceptorFactory;
import app.di2.AuthenticatorFactory;
import app.di2.BasicErrorHandlingHttpClientFactory;
import app.di2.BasicErrorHandlingInterceptorFactory;
import app.di2.BasicHttpClientFactory;
import app.di2.BasicInterceptorFactory;
import app.di2.BearerErrorHandlingHttpClientFactory;
import app.di2.BearerErrorHandlingInterceptorFactory;
import app.di2.BearerFileDownloadHttpClientFactory;
import app.di2.BearerFileDownloadInterceptorFactory;
import app.di2.BearerHttpClientFactory;
import app.di2.BearerInterceptorFactory;
import app.di2.BearerLongWaitHttpClientFactory;
import app.di2.CheckForgeryUseCaseFactory;
import app.di2.CheckIdentifierUseCaseFactory;
import app.di2.CheckLanguageUpdateUseCaseFactory;
import app.di2.CheckMaintenanceUseCaseFactory;
import app.di2.CheckSignupUseCaseFactory;
import app.di2.CommonBasicApiFactory;
import app.di2.CompleteSplashInitDataStateUseCaseFactory;
import app.di2.DateTimeLocalizeFormatterFactory;
import app.di2.DefaultDispatcherFactory;
import app.di2.DriverApiFactory;
import app.di2.DriverDataSourceFactory;
import app.di2.EventLoggerFactory;
import app.di2.FetchAppVersionUseCaseFactory;
import app.di2.FirebaseAnalyticsFactory;
import app.di2.FirebaseDataSourceFactory;
import app.di2.ChatMessageToDomainMapperFactory;
import app.di2.DriverRepositoryFactory;
import app.di2.GetAvailableCountryInfoUseCaseFactory;
import app.di2.GetDriverUseCaseFactory;
import app.di2.GetFaqUriUseCaseFactory;
import app.di2.GetNearbyRidesUseCaseFactory;
import app.di2.GetNonceUseCaseFactory;
import app.di2.GetSplashInitDataStateUseCaseFactory;
import app.di2.GetUserPersonalInfoUseCaseFactory;
import app.di2.GoogleSignInClientFactory;
import app.di2.GsonConverterFactoryProvider;
import app.di2.GsonFactory;
import app.di2.InitSplashAuthUseCaseFactory;
import app.di2.InitSplashDataUseCaseFactory;
import app.di2.IoDispatcherFactory;
import app.di2.LanguageRepositoryFactory;
import app.di2.LocationProviderFactory;
import app.di2.LocationDataMapperFactory;
import app.di2.LoggingInterceptorFactory;
import app.di2.LoginUseCaseFactory;
import app.di2.MaintenanceDomainMapperFactory;
import app.di2.NetworkLoggingInterceptorFactory;
import app.di2.NullOnEmptyConverterFactoryFactory;
import app.di2.PhoneNumberUtilProviderFactory;
import app.di2.AddFailedMessageUseCaseFactory;
import app.di2.DeleteFailedMessageListItemUseCaseFactory;
import app.di2.GetFailedMessageListUseCaseFactory;
import app.di2.GetProxyPhoneUseCaseFactory;
import app.di2.GetRideUseCaseFactory;
import app.di2.SaveLastChatPushMessageUseCaseFactory;
import app.di2.SaveRideChatMessageUseCaseFactory;
import app.di2.SetRemindPushMessageUseCaseFactory;
import app.di2.PolicyLocationRepositoryFactory;
import app.di2.PriceFormatterFactory;
import app.di2.PriceRepositoryFactory;
import app.di2.RegionDataToDomainMapperFactory;
import app.di2.RegisterMobileUseCaseFactory;
import app.di2.RepositoryModule;
import app.di2.RequestOtpUseCaseFactory;
import app.di2.ResourceProviderFactory;
import app.di2.SetOptionalUpdatePopupIgnoreTimeUseCaseFactory;
import app.di2.SharedPreferencesFactory;
import app.di2.TadaBasicApiFactory;
import app.di2.TadaDatabaseFactory;
import app.di2.TadaDeliveryApiFactory;
import app.di2.TadaErrorHandlingApiFactory;
import app.di2.TadaErrorHandlingBasicApiFactory;
import app.di2.TadaFileDownloadApiFactory;
import app.di2.TadaLongWaitApiFactory;
import app.di2.TadaSharePreferenceFactory;
import app.di2.UpdateAccountIdentifierUseCaseFactory;
import app.di2.UpdateInsiderPushHistoryUseCaseFactory;
import app.di3.ChatManagerModule;
import app.driver.api.DeliveryApi;
import app.driver.api.DriverApi2;
import app.driver.api.RideApi;
import app.driver.repository.DriverDataStoreDataSource;
import app.driver.repository.DriverLocalDataSource;
import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.InboxRepositoryImpl;
import app.driver.repository.LoginRepository;
import app.driver.repository.OrderRepository;
import app.driver.repository.PlayIntegrityApiImpl;
import app.driver.repository.RegionalDatabaseProvider;
import app.driver.repository.RideLocalDataSource;
import app.driver.repository.UserDataRepositoryImpl;
import app.telemetry.DriverEventLogger;
import app.telemetry.MultiSdkEventLogger;
import app.usecase.RegisterMobileUseCase;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.driver.MvlDriverApplication;
import io.cyvenor.tada.driver.TadaDriverComponent;
import io.cyvenor.tada.driver.data.TadaDatabase;
import io.cyvenor.tada.driver.ui.DriverActivityMembersInjector;
import io.cyvenor.tada.driver.ui.SplashActivity;
import io.cyvenor.tada.driver.ui.SplashActivityComponent;
import io.cyvenor.tada.driver.ui.SplashActivityMembersInjector;
import io.cyvenor.tada.driver.ui.SplashViewModel;
import io.cyvenor.tada.driver.ui.login.LoginActivity;
import io.cyvenor.tada.driver.ui.login.LoginActivityComponent;
import io.cyvenor.tada.driver.ui.login.LoginActivityMembersInjector;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivity;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivityComponent;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivityMembersInjector;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountViewModel;
import io.cyvenor.tada.driver.ui.login.LoginViewModel;
import io.cyvenor.tada.driver.ui.login.OAuthLoginFragment;
import io.cyvenor.tada.driver.ui.login.OAuthLoginFragmentComponent;
import io.cyvenor.tada.driver.ui.login.OAuthLoginFragmentMembersInjector;
import io.cyvenor.tada.driver.ui.login.OAuthLoginViewModel;
import io.cyvenor.tada.driver.ui.login.OtpCheckActivity;
import io.cyvenor.tada.driver.ui.login.OtpCheckActivityComponent;
import io.cyvenor.tada.driver.ui.login.OtpCheckActivityMembersInjector;
import io.cyvenor.tada.driver.ui.login.OtpCheckViewModel;
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity;
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivityInjector;
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationViewModel;
import io.cyvenor.tada.driver.ui.chat.ChatActivity;
import io.cyvenor.tada.driver.ui.chat.ChatActivityComponent;
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivity;
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivityComponent;
import io.cyvenor.tada.driver.ui.chat.ChatDialogMembersInjector;
import io.cyvenor.tada.driver.ui.chat.ChatMembersInjector;
import io.cyvenor.tada.driver.ui.chat.ChatViewModel;
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity;
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivityComponent;
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity_MembersInjector;
import io.cyvenor.tada.driver.ui.login.MobileNumberHelpActivity;
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity;
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoViewModel;
import io.cyvenor.tada.driver.ui.login.MobileNumberHelpActivityComponent;
import io.cyvenor.tada.driver.ui.scheme.SchemeActivityInjector;
import io.cyvenor.tada.driver.ui.scheme.TadaGlobalSchemeActivity;
import io.cyvenor.tada.driver.ui.scheme.TadaGlobalSchemeActivityMembersInjector;
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity;
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivityComponent;
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity_MembersInjector;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivity;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivityComponent;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivity_MembersInjector;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountViewModel;
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity;
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivityComponent;
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalViewModel;
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoActivity;
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoComponent;
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoViewModel;
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAActivity;
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAComponent;
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAViewModel;
import io.cyvenor.tada.driver.util.datastore.TadaDataStore;
import io.cyvenor.tada.driver.worker.LocationUpdatesServiceHealthCheckWorker;
import io.cyvenor.tada.driver.worker.UpdateInsiderPushHistoryWorker;

import java.util.Collections;

import location.LocationRepository;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pellatix.ActivityComponentBuilder;
import pellatix.ActivityRetainedComponentBuilder;
import pellatix.FragmentComponentBuilder;
import pellatix.ServiceComponentBuilder;
import pellatix.ViewComponentBuilder;
import pellatix.ViewModelComponentBuilder;
import pellatix.ViewWithFragmentComponentBuilder;

import retrofit2.Converter;

import ride.api.PriceFormatService;

import worker.MapWorkerFactory;
import app.di2.CheckOblaVoAvailableUseCaseFactory;
import app.di2.OblaVoConfigDataToDomainMapperFactory;
import app.di2.OblaVoPersonalDataToDomainMapperFactory;
import app.di2.SignUpRepositoryFactory;
import app.di2.GetOblaVoAuthoriseUriUseCaseFactory;
import app.di2.GetOblaVoPersonalInfoUseCaseFactory;
import app.di2.GetPolicyUriUseCaseFactory;
import app.di2.GetMetaDataUseCaseFactory;
import app.di2.PolicyRepositoryFactory;
import app.di2.PreCheckSignupUseCaseFactory;
import app.di2.SignUpUseCaseFactory;
import app.oblavo.OblaVoService;
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity;
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingViewModel;
import io.cyvenor.tada.driver.ui.registration.setting.SettingActivityComponent;
import usecase.UploadDocumentSettingUseCase;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * The concrete component graph of the app, written by hand in the shape Dagger generates for Hilt:
 * the singleton component extends {@link TadaDriverComponent}, the nested classes are the
 * activity-retained, activity, fragment, service, view-model, view and view-with-fragment
 * components and their builders. Bindings come from the factories in app.di2 (singletons through
 * {@link DoubleCheck}); classes without a factory are constructed here with the arguments their
 * modules pass.
 *
 * <p>The activity, fragment and service components implement the Hilt entry points and the
 * injector interface of each screen and service that the app injects. The view-model map likewise
 * serves the view models that the app's screens create.
 */
public final class DriverAppComponent extends TadaDriverComponent {

    /**
     * The only value handed in from outside. contextProvider and applicationProvider both return
     * this same object, so every factory below that takes a context or an application receives the
     * application itself, never an activity. That lets the singletons built from it live as long
     * as the process without holding on to a screen.
     */
    private final Application application;

    /**
     * Plain lambdas rather than singleton(): they return a final field that never changes, so
     * caching through DoubleCheck would add a lock and gain nothing. They must still be the first
     * assignments in initialize, because many factories are handed these providers at once.
     */
    private Provider<Context> contextProvider;
    private Provider<Application> applicationProvider;
    /**
     * One Gson for the whole graph: TadaSharePreferenceFactory, GsonConverterFactoryProvider and
     * the TadaDataStore constructor all receive it. Any setting on this instance therefore applies
     * alike to stored preferences, data-store values and every Retrofit API that takes the Gson
     * converter.
     */
    private Provider<Gson> gsonProvider;
    /**
     * Read only by the preference-store factory. Other classes reach preferences through
     * preferenceStoreProvider, not through these raw SharedPreferences.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * The most widely shared binding: interceptors, the authenticator, data sources, repositories,
     * workers, the application, screens and view models all receive it. Because it is wrapped in
     * singleton(), they all hold the same object, so any state kept in it is seen by every one of
     * them.
     */
    private Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Every use case in the graph is built with this dispatcher. It is either the provider handed
     * to a use-case factory or the value taken from it for a direct constructor, so all of their
     * work runs on it. LocationUpdatesService also receives the dispatcher itself.
     */
    private Provider<CoroutineDispatcher> ioDispatcherProvider;
    /**
     * Its only reader is ApplicationScopeFactory, in the line that builds
     * applicationScopeProvider. No use case in this graph runs on the default dispatcher.
     */
    private Provider<CoroutineDispatcher> defaultDispatcherProvider;
    /**
     * One scope for work meant to outlive a single screen. ForgeryCheckDelegate,
     * PriceFormatterFactory and the receiving and B2B ride dialog view models receive it.
     * Cancelling this scope would stop that work for all of them at once, since they share the one
     * instance.
     */
    private Provider<CoroutineScope> applicationScopeProvider;
    /**
     * Both SDK loggers feed only EventLoggerFactory. Screens never receive them directly; they get
     * the combined driverEventLoggerProvider built from them.
     */
    private Provider<com.facebook.appevents.AppEventsLogger> appEventsLoggerProvider;
    private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    /**
     * Declared as DriverEventLogger. phoneVerificationViewModel casts it to MultiSdkEventLogger,
     * and signUpAdditionalViewModel does the same inside a lambda. Those two work only while
     * EventLoggerFactory returns a MultiSdkEventLogger; otherwise they fail with
     * ClassCastException when the view model or sign-up use case is built, not when the app
     * starts.
     */
    private Provider<DriverEventLogger> driverEventLoggerProvider;
    /**
     * Resource access built from the application context. The Accept-Language interceptor is
     * created from this provider, and many view models and a few activities receive the same
     * instance.
     */
    private Provider<app.bank.display.AppResources> appResourcesProvider;
    /**
     * One location client for the process. The remote data source, the location repository, the
     * login, OTP and phone verification view models, the wallet screens, the waiting-call view
     * model and ReceivingActViewModel all share it.
     */
    private Provider<location3.LocationClient> locationClientProvider;
    /**
     * The Room database is read only by rideLocalDataSourceProvider, so it is first built when
     * OrderRepository is first asked for.
     */
    private Provider<TadaDatabase> tadaDatabaseProvider;
    /**
     * Read only by OrderRepository, which is the path every ride screen takes to the local ride
     * tables.
     */
    private Provider<RideLocalDataSource> rideLocalDataSourceProvider;
    /**
     * Typed RegionalDatabaseProvider but created by FirebaseDataSourceFactory. Both the driver
     * remote data source and OrderRepository take this one instance.
     */
    private Provider<RegionalDatabaseProvider> regionalDatabaseProvider;

    /**
     * Interceptor providers are not wrapped in singleton(): each get() asks its factory again. The
     * client providers that take them are singletons, so each client pulls its interceptors in
     * once, when it is first built. The logging, network-logging and Accept-Language providers are
     * passed to all six clients.
     */
    private Provider<Interceptor> acceptLanguageInterceptorProvider;
    private Provider<Interceptor> loggingInterceptorProvider;
    private Provider<Interceptor> networkLoggingInterceptorProvider;
    /**
     * Each client family has its own first interceptor: basic, basic error-handling and three
     * bearer variants. bearerInterceptorProvider is the one that serves two clients, the plain
     * bearer client and the long-wait client.
     */
    private Provider<Interceptor> basicInterceptorProvider;
    private Provider<Interceptor> basicErrorHandlingInterceptorProvider;
    private Provider<Interceptor> bearerInterceptorProvider;
    private Provider<Interceptor> bearerErrorHandlingInterceptorProvider;
    private Provider<Interceptor> bearerFileDownloadInterceptorProvider;
    /**
     * Every Retrofit API below takes nullOnEmptyConverterFactoryProvider. All but
     * tadaFileDownloadApiProvider also take this Gson-based factory, so the file-download API has
     * no Gson converter for its bodies.
     */
    private Provider<Converter.Factory> converterFactoryProvider;
    private Provider<Converter.Factory> nullOnEmptyConverterFactoryProvider;
    /**
     * The two basic clients carry no bearer interceptor and no authenticator. The plain one backs
     * tadaBasicApiProvider and the price format service; the error-handling one backs
     * globalErrorHandlingBasicApiProvider.
     */
    private Provider<OkHttpClient> basicHttpClientProvider;
    private Provider<OkHttpClient> basicErrorHandlingHttpClientProvider;
    /**
     * Two DriverApi2 instances over the two basic clients. Which one a class receives decides
     * whether its requests go through the basic error-handling interceptor.
     */
    private Provider<DriverApi2> tadaBasicApiProvider;
    /**
     * Read by the authenticator, the remote data source, OrderRepository, LoginRepository, Play
     * Integrity, referral, delivery, issue ticket and sign-up wiring, and by the application
     * itself.
     */
    private Provider<DriverApi2> globalErrorHandlingBasicApiProvider;
    /**
     * The authenticator is built on globalErrorHandlingBasicApiProvider, whose client has no
     * authenticator. If it used a bearer client instead, building a bearer client would need the
     * authenticator and building the authenticator would need that client. DoubleCheck rejects
     * such a loop as a recursive call on first get().
     */
    private Provider<Authenticator> authenticatorProvider;
    /**
     * All four bearer clients share the logging, network-logging and Accept-Language interceptors
     * and the one authenticator. They differ only in their first interceptor and in the factory
     * that builds them.
     */
    private Provider<OkHttpClient> bearerHttpClientProvider;
    private Provider<OkHttpClient> bearerErrorHandlingHttpClientProvider;
    private Provider<OkHttpClient> bearerFileDownloadHttpClientProvider;
    /**
     * Built from the same bearerInterceptorProvider as bearerHttpClientProvider; only
     * BearerLongWaitHttpClientFactory sets it apart.
     */
    private Provider<OkHttpClient> bearerLongWaitHttpClientProvider;
    /**
     * Three app.driver.api.DriverApi instances: tadaApi on the plain bearer client,
     * globalErrorHandlingApi on the error-handling bearer client and tadaFileDownloadApi on the
     * file-download client. Which one a class gets decides which interceptor sees its requests and
     * responses.
     */
    private Provider<app.driver.api.DriverApi> tadaApiProvider;
    /**
     * The API that most repositories and use cases receive. tadaDeliveryApiProvider shares its
     * OkHttpClient, so both pass through the same bearer error-handling interceptor and the same
     * authenticator.
     */
    private Provider<app.driver.api.DriverApi> globalErrorHandlingApiProvider;
    private Provider<app.driver.api.DriverApi> tadaFileDownloadApiProvider;
    /**
     * Delivery endpoints. DeliveryRepository is the only reader.
     */
    private Provider<DeliveryApi> tadaDeliveryApiProvider;
    /**
     * RideApi over the long-wait client. OrderRepository is the only reader.
     */
    private Provider<RideApi> tadaLongWaitApiProvider;
    /**
     * Created by CommonBasicApiFactory over the basic client, so price formats are fetched without
     * a bearer token. priceDataSourceProvider is the only reader.
     */
    private Provider<PriceFormatService> priceFormatServiceProvider;

    /**
     * TadaDataStore is built from the application context and the shared Gson.
     * DriverDataStoreDataSource reads it, and so does the ride repository that rideStatusState
     * builds for its start-time use case.
     */
    private Provider<TadaDataStore> tadaDataStoreProvider;
    /**
     * Driver data comes from preferences through DriverLocalDataSource and from the data store
     * through DriverDataStoreDataSource. driverRemoteDataSourceProvider combines both with the
     * APIs.
     */
    private Provider<DriverLocalDataSource> driverLocalDataSourceProvider;
    private Provider<DriverDataStoreDataSource> driverDataStoreDataSourceProvider;
    /**
     * The remote data source that the document, splash-init, inbox and news use cases take. It is
     * the same object that driverRepositoryImplProvider returns.
     */
    private Provider<DriverRemoteDataSource> driverRemoteDataSourceProvider;
    /**
     * Not built on its own: it resolves to the DriverRemoteDataSource instance through a cast. If
     * that instance were not a DriverRepositoryImpl, the first get() would fail with
     * ClassCastException.
     */
    private Provider<DriverRepositoryImpl> driverRepositoryImplProvider;
    /**
     * Singleton OrderRepository. The application, the location and messaging services, and the
     * ride, delivery, chat and history view models all share it, so they see one ride state.
     */
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;
    /**
     * Read by the login, OTP, phone verification, sign-up, registration setting, setting and
     * issue-report wiring, and by several use-case factories that take it as a provider.
     */
    private Provider<LoginRepository> loginRepositoryProvider;
    /**
     * The Play Integrity client behind the nonce and forgery-check use cases that
     * ForgeryCheckDelegate receives.
     */
    private Provider<PlayIntegrityApiImpl> playIntegrityApiImplProvider;
    /**
     * Declared with the DriverApi type and filled with UserDataRepositoryImpl.
     * RegisterMobileUseCaseFactory in the application injection and
     * DownloadRideHistoryUseCaseFactory in the history view model read it.
     */
    private Provider<DriverApi> userDataRepositoryProvider;
    /**
     * Singleton built from the context, the preference store, OrderRepository and
     * DriverRepositoryImpl. The application receives it in injectMvlDriverApplication.
     */
    private Provider<AppLifecycleTracker> appLifecycleTrackerProvider;
    /**
     * Integrity-check helper handed to the application. Its two use cases are built once, inside
     * its singleton lambda.
     */
    private Provider<ForgeryCheckDelegate> forgeryCheckDelegateProvider;
    /**
     * Price data over the price format service; only PriceFormatterFactory reads it.
     */
    private Provider<price.PriceDataSource> priceDataSourceProvider;
    /**
     * The one price formatter that the application, activities, fragments and view models use to
     * show amounts.
     */
    private Provider<PriceFormatter> priceFormatterProvider;
    /**
     * Exposed to code outside the injected classes through getApplicationLocaleProvider; it also
     * feeds the date-time formatter.
     */
    private Provider<LocaleConfigurationProvider> applicationLocaleProvider;
    /**
     * Typed LocalizedStringFormatter. Screens inject it as their date-time formatter, and
     * getDateTimeLocalizeFormatter returns this same instance.
     */
    private Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;
    /**
     * Filled by MaintenanceDomainMapperFactory. SplashViewModel and ReceivingActViewModel take it.
     */
    private Provider<app.mapper.ReceivingPresentationMapper> receivingPresentationMapperProvider;
    /**
     * Language checker from LanguageRepositoryFactory over the preference store. The splash's
     * CheckLanguageUpdateUseCase reads it.
     */
    private Provider<language.LanguageUpdateChecker> languageUpdateCheckerProvider;
    /**
     * Not a singleton: each get() asks GoogleSignInClientFactory again. Two screens injected one
     * after the other can therefore hold different client objects.
     */
    private Provider<GoogleSignInClient> googleSignInClientProvider;
    /**
     * The worker factory handed to the application. Its creators come from workerCreators().
     */
    private Provider<MapWorkerFactory> mapWorkerFactoryProvider;
    /**
     * Location repository read by login, sign-up, FAQ, safety, support, referral and driver-config
     * use cases.
     */
    private Provider<LocationRepository> locationRepositoryProvider;
    /**
     * Domain-level DriverRepository, which DriverRepositoryFactory builds from the error-handling
     * API, DriverRepositoryImpl and a chat message mapper. Some use cases take this one and some
     * take driverRepositoryImplProvider, so check which one a factory expects before swapping
     * them.
     */
    private Provider<DriverRepository> driverRepositoryProvider;
    /**
     * Tutorial and rate repositories back the tutorial and rating use cases. Both read the
     * error-handling API and the preference store, and the rate repository also logs through the
     * event logger.
     */
    private Provider<app.driver.repository.TutorialRepositoryImpl> tutorialRepositoryImplProvider;
    private Provider<app.driver.repository.RateRepositoryImpl> rateRepositoryImplProvider;
    /**
     * Referral notice source from RepositoryModule. The drawer, personal info and referral view
     * models reach it through their use cases.
     */
    private Provider<app.referral2.ReferralNoticeSource> referralNoticeSourceProvider;
    /**
     * Typed EarningRideApi, filled with EarningRideRepository over the plain bearer API. The
     * history and payment view models take it.
     */
    private Provider<app.driver.repository.EarningRideApi> earningRideRepositoryProvider;
    /**
     * DeliveryRepository singleton. The delivery use cases, the ride dialogs, the receiving screen
     * and the history detail share it.
     */
    private Provider<app.driver.repository.DeliveryRepository> deliveryRepositoryProvider;
    /**
     * Balance repository used by the wallet, CPF, loan, order-result, messaging-service and
     * balance use cases.
     */
    private Provider<app.driver.repository.BalanceRepositoryImpl> balanceRepositoryImplProvider;
    /**
     * Issue ticket repository behind the ticket, opinion and sign-up report use cases, and behind
     * the messaging service's accessibility check.
     */
    private Provider<app.driver.repository.IssueTicketRepositoryImpl> issueTicketRepositoryImplProvider;
    /**
     * Mission repository read by the mission list, detail, unread count and pending mission
     * notification use cases.
     */
    private Provider<app.driver.repository.MissionRepository> missionRepositoryProvider;
    /**
     * Typed TrueTimeDataSource, filled with NtpTimeRepositoryImpl. Ride timers, mission use cases
     * and the ride-start-time repository read it.
     */
    private Provider<app.driver.repository.TrueTimeDataSource> trueTimeDataSourceProvider;
    /**
     * Payment top-up repository behind the two deeplink use cases and the QR payment status check.
     */
    private Provider<app.driver.repository.PaymentTopUpRepositoryImpl> paymentTopUpRepositoryImplProvider;
    /**
     * Sign-up service from SignUpRepositoryFactory. View models build its authorise-URI,
     * personal-info and availability use cases.
     */
    private Provider<OblaVoService> oblaVoServiceProvider;

    /**
     * Private: create is the only way in. initialize runs before the constructor returns, so no
     * caller can reach a component method while provider fields are still null.
     */
    private DriverAppComponent(Application application) {
        this.application = application;
        // Only provider objects are made here: singleton() and the factories just store what they
        // need, and real instances appear on the first get().
        initialize();
    }

    /**
     * Builds the singleton component of the given application.
     */
    public static DriverAppComponent create(Application application) {
        // Each call makes an independent graph with its own singletons. Two components would mean
        // two preference stores, two databases and two sets of HTTP clients.
        return new DriverAppComponent(application);
    }

    /**
     * DoubleCheck.provider calls the wrapped provider on the first get() only, under a lock, and
     * returns the cached object on every later get() from any thread. For example, two activities
     * calling preferenceStoreProvider.get() receive one store, built once.
     */
    private static <T> Provider<T> singleton(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Order matters wherever a factory is called. Factory.create(x) receives the current value of
     * field x, so x must already be assigned above, or the factory keeps null and fails on its
     * first get(). Lambdas such as the one building RideLocalDataSource read their fields only
     * when first called, so their position does not matter.
     */
    private void initialize() {
        // The context and the application are the same object. There are two providers because
        // factories ask for the two types separately.
        contextProvider = () -> application;
        applicationProvider = () -> application;
        // singleton() only records the factory. Gson is built on the first get(), made by the
        // preference store, the converter factory or TadaDataStore, whichever is asked first.
        gsonProvider = singleton(GsonFactory.create());
        // SharedPreferences need contextProvider, and the preference store needs both
        // SharedPreferences and Gson, so these lines must come after contextProvider and
        // gsonProvider.
        sharedPreferencesProvider = singleton(SharedPreferencesFactory.create(contextProvider));
        preferenceStoreProvider = singleton(TadaSharePreferenceFactory.create(sharedPreferencesProvider, gsonProvider));
        // Both dispatchers are singletons, so every use case built anywhere in this file gets the
        // same IO dispatcher object.
        ioDispatcherProvider = singleton(IoDispatcherFactory.create());
        defaultDispatcherProvider = singleton(DefaultDispatcherFactory.create());
        // Must follow the default dispatcher line, because the factory takes
        // defaultDispatcherProvider's value now.
        applicationScopeProvider = singleton(ApplicationScopeFactory.create(defaultDispatcherProvider));
        // AppEventsLogger and FirebaseAnalytics are each created once, from the application
        // context, when the event logger first asks for them.
        appEventsLoggerProvider = singleton(AppEventLoggerFactory.create(contextProvider));
        firebaseAnalyticsProvider = singleton(FirebaseAnalyticsFactory.create(contextProvider));
        // The event logger needs the two SDK loggers and the preference store, so it comes after
        // all three. It is built on its first get().
        driverEventLoggerProvider = singleton(EventLoggerFactory.create(contextProvider, appEventsLoggerProvider, firebaseAnalyticsProvider, preferenceStoreProvider));
        // Built from contextProvider; the Accept-Language interceptor and many screens and view
        // models read it.
        appResourcesProvider = singleton(ResourceProviderFactory.create(contextProvider));
        // One location client for the process, built from the application context.
        locationClientProvider = singleton(LocationProviderFactory.create(contextProvider));
        // The database object is built on the first get(), which comes from
        // rideLocalDataSourceProvider when OrderRepository is first built.
        tadaDatabaseProvider = singleton(TadaDatabaseFactory.create(applicationProvider));
        // The lambda reads tadaDatabaseProvider when it first runs, so this line does not depend
        // on the one above being earlier. singleton() keeps one RideLocalDataSource.
        rideLocalDataSourceProvider = singleton(() -> new RideLocalDataSource(tadaDatabaseProvider.get()));
        // FirebaseDataSourceFactory takes no arguments. Its result is shared by the remote data
        // source and OrderRepository.
        regionalDatabaseProvider = singleton(FirebaseDataSourceFactory.create());

        // HTTP: each client is built from its own interceptor, then the response-time logger, the
        // response bus and the Accept-Language header, in the order of the module's parameters.
        acceptLanguageInterceptorProvider = AcceptLanguageInterceptorFactory.create(appResourcesProvider);
        // The logging interceptor needs the event logger and the preference store. Both are
        // assigned above, which matters because this factory captures their values now.
        loggingInterceptorProvider = LoggingInterceptorFactory.create(driverEventLoggerProvider, preferenceStoreProvider);
        // Network logging and the two basic interceptors take nothing from the graph.
        networkLoggingInterceptorProvider = NetworkLoggingInterceptorFactory.create();
        basicInterceptorProvider = BasicInterceptorFactory.create();
        basicErrorHandlingInterceptorProvider = BasicErrorHandlingInterceptorFactory.create();
        // The three bearer interceptors take the application and the preference store.
        // bearerInterceptorProvider goes into both bearerHttpClientProvider and
        // bearerLongWaitHttpClientProvider; each of the others goes into exactly one client.
        bearerInterceptorProvider = BearerInterceptorFactory.create(applicationProvider, preferenceStoreProvider);
        bearerErrorHandlingInterceptorProvider = BearerErrorHandlingInterceptorFactory.create(applicationProvider, preferenceStoreProvider);
        bearerFileDownloadInterceptorProvider = BearerFileDownloadInterceptorFactory.create(applicationProvider, preferenceStoreProvider);
        // Converter factories are plain providers. Each API factory below is handed these two
        // provider objects.
        converterFactoryProvider = GsonConverterFactoryProvider.create(gsonProvider);
        nullOnEmptyConverterFactoryProvider = NullOnEmptyConverterFactoryFactory.create();
        // Wrapped in singleton(): each client, together with the interceptors it asks for, is
        // built once, on the client's first get().
        basicHttpClientProvider = singleton(BasicHttpClientFactory.create(basicInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider));
        // The error-handling twin of the basic client; only globalErrorHandlingBasicApiProvider
        // reads it.
        basicErrorHandlingHttpClientProvider = singleton(BasicErrorHandlingHttpClientFactory.create(basicErrorHandlingInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider));
        // tadaBasicApiProvider is read only by the remote data source and LoginRepository.
        tadaBasicApiProvider = singleton(TadaBasicApiFactory.create(basicHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // Must be assigned before authenticatorProvider on the next line, which captures this
        // provider's value.
        globalErrorHandlingBasicApiProvider = singleton(TadaErrorHandlingBasicApiFactory.create(basicErrorHandlingHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // The authenticator must exist before the four bearer clients, which all receive it. When
        // a response on a bearer client asks for authentication, OkHttp calls this authenticator
        // to get a new request to retry with.
        authenticatorProvider = singleton(AuthenticatorFactory.create(applicationProvider, preferenceStoreProvider, globalErrorHandlingBasicApiProvider));
        // Backs tadaApiProvider. The long-wait client below reuses its interceptor but has its own
        // factory.
        bearerHttpClientProvider = singleton(BearerHttpClientFactory.create(bearerInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider, authenticatorProvider));
        // This client backs both globalErrorHandlingApiProvider and tadaDeliveryApiProvider.
        bearerErrorHandlingHttpClientProvider = singleton(BearerErrorHandlingHttpClientFactory.create(bearerErrorHandlingInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider, authenticatorProvider));
        // The file-download client backs only tadaFileDownloadApiProvider.
        bearerFileDownloadHttpClientProvider = singleton(BearerFileDownloadHttpClientFactory.create(bearerFileDownloadInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider, authenticatorProvider));
        bearerLongWaitHttpClientProvider = singleton(BearerLongWaitHttpClientFactory.create(bearerInterceptorProvider, loggingInterceptorProvider, networkLoggingInterceptorProvider, acceptLanguageInterceptorProvider, authenticatorProvider));
        // The plain bearer client with both converter factories. The remote data source,
        // OrderRepository, UserDataRepositoryImpl and several repositories read it.
        tadaApiProvider = singleton(DriverApiFactory.create(bearerHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // The API most repositories receive, on the error-handling bearer client.
        globalErrorHandlingApiProvider = singleton(TadaErrorHandlingApiFactory.create(bearerErrorHandlingHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // The file-download API gets only the null-on-empty converter factory.
        tadaFileDownloadApiProvider = singleton(TadaFileDownloadApiFactory.create(bearerFileDownloadHttpClientProvider, nullOnEmptyConverterFactoryProvider));
        // Reuses bearerErrorHandlingHttpClientProvider, so delivery calls share a client object
        // with globalErrorHandlingApi.
        tadaDeliveryApiProvider = singleton(TadaDeliveryApiFactory.create(bearerErrorHandlingHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // The long-wait API on its own client; OrderRepository is the only reader.
        tadaLongWaitApiProvider = singleton(TadaLongWaitApiFactory.create(bearerLongWaitHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));
        // The price format service on the basic client, with no bearer token or authenticator.
        priceFormatServiceProvider = singleton(CommonBasicApiFactory.create(basicHttpClientProvider, converterFactoryProvider, nullOnEmptyConverterFactoryProvider));

        // Plain constructors inside singleton(). The get() calls in the lambda run on first use,
        // so the order of these three lines matters only for the factory call that follows them.
        tadaDataStoreProvider = singleton(() -> new TadaDataStore(contextProvider.get(), gsonProvider.get()));
        // DriverLocalDataSource holds the preference store; DriverDataStoreDataSource holds
        // TadaDataStore.
        driverLocalDataSourceProvider = singleton(() -> new DriverLocalDataSource(preferenceStoreProvider.get()));
        driverDataStoreDataSourceProvider = singleton(() -> new DriverDataStoreDataSource(tadaDataStoreProvider.get()));
        // The remote data source takes ten providers, from the two local stores to the regional
        // database. The factory is called now, so every one of them must already be assigned; that
        // is why this line comes after the API block.
        driverRemoteDataSourceProvider = singleton(DriverDataSourceFactory.create(driverLocalDataSourceProvider, driverDataStoreDataSourceProvider, globalErrorHandlingApiProvider, tadaApiProvider, globalErrorHandlingBasicApiProvider, tadaBasicApiProvider, preferenceStoreProvider, driverEventLoggerProvider, locationClientProvider, regionalDatabaseProvider));
        // The module builds the one DriverRepositoryImpl as the DriverRemoteDataSource; the code
        // that injects the class itself gets that same instance.
        driverRepositoryImplProvider = () -> (DriverRepositoryImpl) driverRemoteDataSourceProvider.get();
        // OrderRepository receives the ride database source, four APIs (plain bearer, bearer
        // error-handling, basic error-handling and long-wait), the preference store and the
        // regional database. It is built once, the first time any holder asks for it.
        orderRepositoryProvider = singleton(() -> new OrderRepository(rideLocalDataSourceProvider.get(), tadaApiProvider.get(), globalErrorHandlingApiProvider.get(), globalErrorHandlingBasicApiProvider.get(), tadaLongWaitApiProvider.get(), preferenceStoreProvider.get(), regionalDatabaseProvider.get()));
        // Inbox repository over the error-handling API and the preference store; the inbox,
        // maintenance and news use cases read it.
        inboxRepositoryImplProvider = singleton(() -> new InboxRepositoryImpl(globalErrorHandlingApiProvider.get(), preferenceStoreProvider.get()));
        // LoginRepository sits on three APIs, two of which carry no bearer token: basic
        // error-handling and basic.
        loginRepositoryProvider = singleton(() -> new LoginRepository(globalErrorHandlingApiProvider.get(), globalErrorHandlingBasicApiProvider.get(), tadaBasicApiProvider.get()));
        // Play Integrity client over both error-handling APIs and the preference store.
        playIntegrityApiImplProvider = singleton(() -> new PlayIntegrityApiImpl(globalErrorHandlingBasicApiProvider.get(), globalErrorHandlingApiProvider.get(), preferenceStoreProvider.get()));
        // User data repository over the plain bearer API, the file-download API and the preference
        // store.
        userDataRepositoryProvider = singleton(() -> new UserDataRepositoryImpl(tadaApiProvider.get(), tadaFileDownloadApiProvider.get(), preferenceStoreProvider.get()));
        // Takes driverRepositoryImplProvider, which is assigned after
        // driverRemoteDataSourceProvider. Placing this line above that assignment would hand the
        // factory a null provider.
        appLifecycleTrackerProvider = singleton(AppLifecycleTrackerFactory.create(contextProvider, preferenceStoreProvider, orderRepositoryProvider, driverRepositoryImplProvider));
        // The nonce and forgery-check use cases are built once, inside this lambda, each over the
        // IO dispatcher and playIntegrityApiImplProvider. They are then handed to
        // ForgeryCheckDelegate together with the context, the application scope and the preference
        // store.
        forgeryCheckDelegateProvider = singleton(() -> new ForgeryCheckDelegate(contextProvider.get(), applicationScopeProvider.get(), GetNonceUseCaseFactory.create(ioDispatcherProvider, playIntegrityApiImplProvider).get(), CheckForgeryUseCaseFactory.create(ioDispatcherProvider, playIntegrityApiImplProvider).get(), preferenceStoreProvider.get()));
        // Price data source over the price service on the basic client.
        priceDataSourceProvider = singleton(PriceRepositoryFactory.create(priceFormatServiceProvider));
        // The formatter runs in the application scope with the price data source. The application,
        // screens and view models all take this one instance.
        priceFormatterProvider = singleton(PriceFormatterFactory.create(priceDataSourceProvider, applicationScopeProvider));
        // Locale provider built from the application context; getApplicationLocaleProvider exposes
        // it.
        applicationLocaleProvider = singleton(ApplicationLocaleProviderFactory.create(contextProvider));
        // Date-time formatter built from the locale provider and the preference store.
        // getDateTimeLocalizeFormatter exposes it, and many screens inject it.
        dateTimeLocalizeFormatterProvider = singleton(DateTimeLocalizeFormatterFactory.create(applicationLocaleProvider, preferenceStoreProvider));
        // A mapper with no dependencies; SplashViewModel and ReceivingActViewModel take it.
        receivingPresentationMapperProvider = singleton(MaintenanceDomainMapperFactory.create());
        // Language checker over the preference store; the splash's CheckLanguageUpdateUseCase
        // reads it.
        languageUpdateCheckerProvider = singleton(LanguageRepositoryFactory.create(preferenceStoreProvider));
        // No singleton() here, unlike the lines around it, so every get() goes through the factory
        // again.
        googleSignInClientProvider = GoogleSignInClientFactory.create(contextProvider);
        // workerCreators() runs inside the lambda, so only at the first get(). By then initialize
        // has finished and every provider the creators read is set.
        mapWorkerFactoryProvider = singleton(() -> new MapWorkerFactory(workerCreators()));
        // The city mapper is a Kotlin object method used as a provider and cached by its own
        // singleton(). The location-data and region mappers come straight from their factories,
        // uncached.
        locationRepositoryProvider = singleton(PolicyLocationRepositoryFactory.create(driverRepositoryImplProvider, locationClientProvider,
                LocationDataMapperFactory.create(), RegionDataToDomainMapperFactory.create(), singleton(RepositoryModule.INSTANCE::provideCityDataToDomainMapper)));
        // Domain DriverRepository built from the error-handling API, DriverRepositoryImpl and a
        // chat message mapper.
        driverRepositoryProvider = singleton(DriverRepositoryFactory.create(globalErrorHandlingApiProvider, driverRepositoryImplProvider, ChatMessageToDomainMapperFactory.create()));
        // Tutorial and rate repositories are plain singletons over the preference store and the
        // error-handling API; the rate repository also takes the event logger.
        tutorialRepositoryImplProvider = singleton(() -> new app.driver.repository.TutorialRepositoryImpl(preferenceStoreProvider.get(), globalErrorHandlingApiProvider.get()));
        rateRepositoryImplProvider = singleton(() -> new app.driver.repository.RateRepositoryImpl(globalErrorHandlingApiProvider.get(), preferenceStoreProvider.get(), driverEventLoggerProvider.get()));
        // Referral source built by RepositoryModule, once, inside this singleton, with a fresh
        // referral-info mapper and DriverRepositoryImpl.
        referralNoticeSourceProvider = singleton(() -> RepositoryModule.INSTANCE.provideReferralRepository(globalErrorHandlingBasicApiProvider.get(), app.di2.ReferralInfoToDomainMapperFactory.create().get(), driverRepositoryImplProvider.get()));
        // EarningRideRepository over the plain bearer API.
        earningRideRepositoryProvider = singleton(() -> new app.driver.repository.EarningRideRepository(tadaApiProvider.get()));
        // Delivery repository over the error-handling API, the delivery API and the basic
        // error-handling API.
        deliveryRepositoryProvider = singleton(() -> new app.driver.repository.DeliveryRepository(globalErrorHandlingApiProvider.get(), tadaDeliveryApiProvider.get(), globalErrorHandlingBasicApiProvider.get()));
        // Balance repository over the error-handling and plain bearer APIs and the preference
        // store.
        balanceRepositoryImplProvider = singleton(() -> new app.driver.repository.BalanceRepositoryImpl(globalErrorHandlingApiProvider.get(), tadaApiProvider.get(), preferenceStoreProvider.get()));
        // Issue ticket repository over the plain bearer API and both error-handling APIs.
        issueTicketRepositoryImplProvider = singleton(() -> new app.driver.repository.IssueTicketRepositoryImpl(tadaApiProvider.get(), globalErrorHandlingApiProvider.get(), globalErrorHandlingBasicApiProvider.get()));
        // Mission repository over the error-handling API only.
        missionRepositoryProvider = singleton(() -> new app.driver.repository.MissionRepository(globalErrorHandlingApiProvider.get()));
        // Payment top-up repository over the error-handling and plain bearer APIs.
        paymentTopUpRepositoryImplProvider = singleton(() -> new app.driver.repository.PaymentTopUpRepositoryImpl(globalErrorHandlingApiProvider.get(), tadaApiProvider.get()));
        // provideNtpTrueTime is called once, at the first get(), inside the singleton lambda.
        // Every timer in the app then shares this NTP repository.
        trueTimeDataSourceProvider = singleton(() -> new app.driver.repository.NtpTimeRepositoryImpl(app.di2.DatabaseModule.Companion.provideNtpTrueTime()));
        // The sign-up service reads the basic error-handling API and maps its results with the
        // config and personal-data mappers.
        oblaVoServiceProvider = singleton(SignUpRepositoryFactory.create(globalErrorHandlingBasicApiProvider, OblaVoConfigDataToDomainMapperFactory.create(), OblaVoPersonalDataToDomainMapperFactory.create()));
    }

    /**
     * The workers that need more than a context and their parameters, keyed by class name.
     */
    private Map<String, Function2<Context, WorkerParameters, ListenableWorker>> workerCreators() {
        // Keys are class names from Class.getName(). The map is built once, when
        // mapWorkerFactoryProvider first runs, and a worker whose class name is not a key gets no
        // creator from it.
        Map<String, Function2<Context, WorkerParameters, ListenableWorker>> creators = new HashMap<>();
        // Each creator runs once per worker instance. The health-check worker gets the context and
        // parameters it was called with, plus the preference store singleton.
        creators.put(LocationUpdatesServiceHealthCheckWorker.class.getName(),
                (context, params) -> new LocationUpdatesServiceHealthCheckWorker(context, params, preferenceStoreProvider.get()));
        // A new UpdateInsiderPushHistory use case, over the IO dispatcher and the inbox
        // repository, is built for each worker instance, along with the preference store.
        creators.put(UpdateInsiderPushHistoryWorker.class.getName(),
                (context, params) -> new UpdateInsiderPushHistoryWorker(context, params,
                        UpdateInsiderPushHistoryUseCaseFactory.create(ioDispatcherProvider, inboxRepositoryImplProvider).get(),
                        preferenceStoreProvider.get()));
        // The HashMap goes to MapWorkerFactory; this class keeps no reference to it.
        return creators;
    }

    /**
     * Called for the application. Fields are written directly, so they must be accessible from
     * this class. Each value is an app-wide singleton except chatManager and
     * registerMobileUseCase, which this method builds anew on each call.
     */
    @Override
    public void injectMvlDriverApplication(MvlDriverApplication application) {
        // The application gets the same preference store as every screen and worker.
        application.preference = preferenceStoreProvider.get();
        application.workerFactory = mapWorkerFactoryProvider.get();
        application.forgeryDelegate = forgeryCheckDelegateProvider.get();
        // The lifecycle tracker holds OrderRepository and DriverRepositoryImpl, which the next
        // lines also hand to the application.
        application.appLifecycleTracker = appLifecycleTrackerProvider.get();
        application.eventLogger = driverEventLoggerProvider.get();
        application.orderRepository = orderRepositoryProvider.get();
        // The same object as the DriverRemoteDataSource singleton, reached through the cast in
        // initialize.
        application.driverRepository = driverRepositoryImplProvider.get();
        // A new ChatManagerModule and a new providesChatManager call. ChatActivity, the messaging
        // service and several view models make their own calls the same way, so this graph keeps
        // no shared ChatManager.
        application.chatManager = new ChatManagerModule().providesChatManager(preferenceStoreProvider.get());
        // Register-mobile use case over the IO dispatcher and the user data repository, built once
        // for the application here.
        application.registerMobileUseCase = RegisterMobileUseCaseFactory.create(ioDispatcherProvider, userDataRepositoryProvider).get();
        // Both error-handling APIs are the same singletons the repositories use.
        application.globalErrorHandlingApi = globalErrorHandlingApiProvider.get();
        application.globalErrorHandlingBasicApi = globalErrorHandlingBasicApiProvider.get();
        // The price formatter singleton, which runs in the application scope.
        application.priceFormatter = priceFormatterProvider.get();
    }

    /**
     * Each call returns a new builder bound to this singleton component; Hilt uses it when a
     * service is created.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(this);
    }

    /**
     * Starts the chain retained → activity → fragment or view model. Every level below carries a
     * reference to this singleton component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }

    /**
     * No binding disables the fragment getContext fix, so the set is empty.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * These two getters let code that cannot be injected read two singletons of this graph.
     */
    @Override
    public LocaleConfigurationProvider getApplicationLocaleProvider() {
        // The same instance the date-time formatter was built from.
        return applicationLocaleProvider.get();
    }

    @Override
    public LocalizedStringFormatter getDateTimeLocalizeFormatter() {
        return dateTimeLocalizeFormatterProvider.get();
    }

    /**
     * Builds the activity-retained component. build() passes on whatever holder was set, or null
     * if savedStateHandleHolder was never called.
     */
    private static final class ActivityRetainedCBuilder implements ActivityComponentImpl.ActivityComponentBuilderImpl {
        /**
         * The singleton component, handed on to every component built below.
         */
        private final DriverAppComponent singletonC;

        private SavedStateHandleHolder savedStateHandleHolder;

        ActivityRetainedCBuilder(DriverAppComponent singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // A new retained component for each build().
            return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
        }
    }

    /**
     * Activity-retained scope: Hilt keeps it across configuration changes of an activity. It owns
     * one ActivityRetainedLifecycle and hands itself to the activity and view-model builders.
     */
    private static final class ActivityRetainedCImpl extends ActivityComponentImpl {
        private final DriverAppComponent singletonC;

        private final SavedStateHandleHolder savedStateHandleHolder;

        /**
         * DoubleCheck keeps one lifecycle object for the life of this retained component, so every
         * caller of getActivityRetainedLifecycle sees the same one.
         */
        private final Provider<ActivityRetainedLifecycle> lifecycleProvider =
                DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

        ActivityRetainedCImpl(DriverAppComponent singletonC, SavedStateHandleHolder savedStateHandleHolder) {
            this.singletonC = singletonC;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Passes this retained component to the activity component, which hands it on to each
            // ViewModelCBuilder and FragmentCBuilder it makes.
            return new ActivityCBuilder(singletonC, this);
        }
    }

    /**
     * Collects the activity; build() passes null if activity(...) was never called.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final DriverAppComponent singletonC;

        private final ActivityRetainedCImpl retainedC;

        private Activity activity;

        ActivityCBuilder(DriverAppComponent singletonC, ActivityRetainedCImpl retainedC) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // A new ActivityCImpl per build, holding the singleton graph, the retained component
            // and the activity.
            return new ActivityCImpl(singletonC, retainedC, activity);
        }
    }

    /**
     * The activity component: Hilt's entry points plus the injector interface of each activity of
     * the app.
     */
    private static final class ActivityCImpl implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent,
            SplashActivityComponent,
            LoginActivityComponent,
            OtpCheckActivityComponent,
            PhoneVerificationActivityInjector,
            LoginLinkedAccountActivityComponent,
            SignUpPersonalInfoComponent,
            SignUpPersonalInfoUSAComponent,
            SignUpAdditionalActivityComponent,
            SignUpLinkAccountActivityComponent,
            CustomWebViewActivityComponent,
            MobileNumberHelpActivityComponent,
            SchemeActivityInjector,
            UnavailableAccountInfoActivitySubcomponent,
            ReceivingActivityComponent,
            io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivityComponent,
            io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivityComponent,
            io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogComponent,
            io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchActivityInjector,
            io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapActivityInjector,
            io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivityComponent,
            ChatActivityComponent,
            ChatDialogActivityComponent,
            SettingActivityComponent,
            io.cyvenor.tada.driver.ui.setting.SettingActivitySubcomponent,
            io.cyvenor.tada.driver.ui.finish.OrderResultActivityInjector,
            io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivityInjector,
            io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivityComponent,
            io.cyvenor.tada.driver.ui.review.ReviewActivityInjector,
            io.cyvenor.tada.driver.ui.driving.DrivingActivityComponent,
            io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivityComponent,
            io.cyvenor.tada.driver.ui.registration.CustomCameraActivityInjector,
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.ThCarModelActivityInjector,
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.ThBikeModelActivityInjector,
            io.cyvenor.tada.driver.ui.history.HistoryListActivityComponent,
            io.cyvenor.tada.driver.ui.history.HistoryDetailActivityComponent,
            io.cyvenor.tada.driver.ui.pelletor.PelleTorActivityComponent,
            io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivityInjector,
            io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivityInjector,
            io.cyvenor.tada.driver.ui.finish.PaymentWaitActivityInjector,
            io.cyvenor.tada.driver.ui.finish.RemindQrPayActivityInjector,
            io.cyvenor.tada.driver.ui.loandetail.LoanDetailActivityComponent,
            io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivityInjector,
            io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailComponent,
            io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinComponent,
            io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivityComponent,
            io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailComponent,
            io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivityComponent,
            io.cyvenor.tada.driver.ui.inbox.InboxComponent,
            io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailComponent,
            io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeComponent,
            io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelComponent,
            io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelActivityInjector,
            io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteComponent,
            io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneComponent,
            io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelComponent,
            io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkComponent,
            io.cyvenor.tada.driver.ui.history.ExportEarningComponent,
            io.cyvenor.tada.driver.ui.meterFinish.MeterECommerceReceiptActivityInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivityInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentInjector,
            io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivityInjector,
            io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateInjector,
            io.cyvenor.tada.driver.ui.wallet.WalletActivityComponent,
            io.cyvenor.tada.driver.ui.tutorial.welcome.WelcomeTutorialComponent,
            io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroInjector,
            io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionInjector,
            io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationInjector,
            io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultInjector,
            io.cyvenor.tada.driver.ui.tutorial.video.VideoTutorialContentComponent,
            io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivityComponent,
            io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryDepositConfirmActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInActivityInjector,
            io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivityInjector,
            io.cyvenor.tada.driver.ui.delivery.DeliveryBalanceCompleteComponent,
            io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.TukTukDetailActivityInjector,
            io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.KhCarDetailActivityInjector,
            io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.KhBikeDetailActivityInjector,
            io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelComponent,
            io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelComponent,
            io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsActivityComponent,
            io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsActivityComponent,
            io.cyvenor.tada.driver.ui.registration.carmodel.usa.UsaCarModelActivityInjector,
            io.cyvenor.tada.driver.ui.registration.electronicmarkings.ElectronicMarkingsActivityInjector,
            io.cyvenor.tada.driver.ui.registration.nric.DgNricActivityComponent,
            io.cyvenor.tada.driver.ui.registration.taxidetail.DgTaxiDetailActivityComponent,
            io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiDetailActivityComponent,
            io.cyvenor.tada.driver.ui.registration.tdip.TdipComponent,
            io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiActivityComponent,
            io.cyvenor.tada.driver.ui.registration.tdvl.TdvlComponent,
            io.cyvenor.tada.driver.ui.registration.pdvl.PdvlActivityComponent,
            io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationDgPdvlOrTdvlActivityInjector,
            io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationPdvlOrTdvlActivityInjector,
            io.cyvenor.tada.driver.ui.registration.nationalid.NationalIdActivityComponent,
            io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardActivityInjector,
            io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingComponent,
            io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleRentalAgreementActivityComponent,
            io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipActivityComponent,
            io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceActivityInjector,
            io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinationCardComponent,
            io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.DgVaccinatedStatusComponent,
            io.cyvenor.tada.driver.ui.registration.equipment.BabySeatActivityComponent,
            io.cyvenor.tada.driver.ui.registration.equipment.DgEquipmentActivityComponent,
            io.cyvenor.tada.driver.ui.registration.dmv.DmvActivityInjector,
            io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.RegistrationPoliceClearanceCertificateActivityInjector,
            io.cyvenor.tada.driver.ui.registration.vlexpirydate.UpdateVlExpiryActivityComponent,
            io.cyvenor.tada.driver.ui.registration.drivinglicense.DrivingLicenseActivityInjector,
            io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactInjector,
            io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivityComponent,
            io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivityInjector,
            io.cyvenor.tada.driver.ui.setting.TadaContactActivitySubcomponent,
            io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsInjector,
            io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementActivityComponent,
            io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateActivityComponent,
            io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailActivityInjector,
            io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivityComponent,
            io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivityComponent,
            io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivityComponent,
            io.cyvenor.tada.driver.ui.setting.support.SupportActivityComponent,
            io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivityComponent,
            io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivitySubcomponent,
            io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivityComponent,
            io.cyvenor.tada.driver.ui.cancellation.CancellingDialogActivityComponent,
            io.cyvenor.tada.driver.ui.driving.etapage.EtaActivityComponent,
            io.cyvenor.tada.driver.ui.driving.helpline.AccidentGuidelinesActivityInjector,
            io.cyvenor.tada.driver.ui.faqscreen.FaqActivityInjector,
            io.cyvenor.tada.driver.ui.issuereport.IssueReportActivityComponent,
            io.cyvenor.tada.driver.ui.history.supportpage.HistorySupportComponent,
            io.cyvenor.tada.driver.ui.dialog.SimpleDialogComponent,
            io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialComponent,
            io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationComponent,
            io.cyvenor.tada.driver.ui.sound.NotificationSoundInjector,
            io.cyvenor.tada.driver.ui.setting.ChangeNameActivitySubcomponent,
            io.cyvenor.tada.driver.ui.setting.DeleteReasonActivitySubcomponent,
            io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivityInjector,
            io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderActivityComponent,
            io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivityComponent,
            io.cyvenor.tada.driver.ui.setting.terms.TermsActivityComponent,
            io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivityInjector,
            io.cyvenor.tada.driver.ui.setting.developer.DeveloperSettingActivityInjector,
            io.cyvenor.tada.driver.ui.registration.CropImageActivityInjector,
            io.cyvenor.tada.driver.ui.registration.RegistrationDocumentUploadActivityInjector,
            io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingComponent,
            io.cyvenor.tada.driver.ui.registration.dashcam.DashCamActivityInjector,
            io.cyvenor.tada.driver.ui.registration.hkid.DgHkidActivityComponent,
            io.cyvenor.tada.driver.ui.registration.inspection.ProofOfInspectionActivityComponent,
            io.cyvenor.tada.driver.ui.registration.insurance.ProofOfInsuranceActivityComponent,
            io.cyvenor.tada.driver.ui.registration.nric.NricActivityComponent,
            io.cyvenor.tada.driver.ui.registration.profilepicture.DgProfilePictureActivityComponent,
            io.cyvenor.tada.driver.ui.registration.profilepicture.ProfilePictureActivityComponent,
            io.cyvenor.tada.driver.ui.registration.tbl.TransportBusinessLicenseComponent,
            io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinatedStatusComponent,
            io.cyvenor.tada.driver.ui.delivery.CustomQrScannerActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryCreateRequestWaitActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryQrPayActivityComponent,
            io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportComponent,
            io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofComponent,
            io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserComponent,
            io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivityComponent,
            io.cyvenor.tada.driver.ui.registration.carmodel.cardetail.RegistrationCarDetailActivityInjector,
            io.cyvenor.tada.driver.ui.registration.vehicledetails.RegistrationDgVehicleDetailsActivityComponent {
        // Every inject method reads singletons through this reference, so an activity receives the
        // same preference store, repositories and formatters as the application and the other
        // screens.
        private final DriverAppComponent singletonC;

        private final ActivityRetainedCImpl retainedC;

        private final Activity activity;

        ActivityCImpl(DriverAppComponent singletonC, ActivityRetainedCImpl retainedC, Activity activity) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
            this.activity = activity;
        }

        // The splash receives the preference store and the event logger through its members
        // injector. Both are app-wide singletons, so anything the splash keeps in the store is
        // there for the next screen.
        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            SplashActivityMembersInjector.injectPreference(splashActivity, singletonC.preferenceStoreProvider.get());
            SplashActivityMembersInjector.injectEventLogger(splashActivity, singletonC.driverEventLoggerProvider.get());
        }

        // The same two members as the splash, through LoginActivityMembersInjector.
        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            LoginActivityMembersInjector.injectPreference(loginActivity, singletonC.preferenceStoreProvider.get());
            LoginActivityMembersInjector.injectEventLogger(loginActivity, singletonC.driverEventLoggerProvider.get());
        }

        // Each OtpCheckActivity instance triggers a fresh get() on googleSignInClientProvider,
        // which caches nothing.
        @Override
        public void injectOtpCheckActivity(OtpCheckActivity otpCheckActivity) {
            OtpCheckActivityMembersInjector.injectGoogleSignInClient(otpCheckActivity, singletonC.googleSignInClientProvider.get());
        }

        // Empty bodies, here and further down, belong to screens whose injector interface this
        // component implements but which receive no members from it. The screen's call must still
        // reach a method.
        @Override
        public void injectPhoneVerificationActivity(PhoneVerificationActivity phoneVerificationActivity) {
        }

        // A new ViewScrollHelperImpl for each activity instance, set through the activity's
        // setter. The same helper class goes to the other vehicle and car-model screens below,
        // each with its own instance.
        @Override
        public void injectRegistrationKHTukTukDetailsActivity(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.RegistrationKHTukTukDetailsActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationDgVehicleDetailsActivity(io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationDgFourDoorVehicleDetailsActivity(io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        // Same helper type, set through the screen's members injector instead of a setter. Either
        // way, each injection creates a new one.
        @Override
        public void injectRegistrationCarModelActivity(io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelActivity activity) {
            io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationDgCarModelActivity(io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelActivity activity) {
            io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationUSACarModelActivity(io.cyvenor.tada.driver.ui.registration.carmodel.usa.RegistrationUSACarModelActivity activity) {
            io.cyvenor.tada.driver.ui.registration.carmodel.usa.UsaCarModelActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationTHCarModelActivity(io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.RegistrationTHCarModelActivity activity) {
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.ThCarModelActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationTHBikeModelActivity(io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity activity) {
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.ThBikeModelActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationKHCarDetailActivity(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.RegistrationKHCarDetailActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationKHBikeDetailActivity(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeDetailActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationVehicleElectronicMarkingsActivity(io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsActivity activity) {
        }

        @Override
        public void injectRegistrationDgTaxiDetailActivity(io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity activity) {
            io.cyvenor.tada.driver.ui.registration.taxidetail.DgTaxiDetailActivityMembersInjector.injectViewScrollUtil(activity, new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        @Override
        public void injectRegistrationTaxiDetailActivity(io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationTaxiDetailActivity activity) {
        }

        @Override
        public void injectRegistrationTdipActivity(io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipActivity activity) {
        }

        // The baby-seat screen receives DriverRepositoryImpl directly, the same object as the
        // remote data source.
        @Override
        public void injectRegistrationBabySeatActivity(io.cyvenor.tada.driver.ui.registration.equipment.RegistrationBabySeatActivity activity) {
            io.cyvenor.tada.driver.ui.registration.equipment.BabySeatActivityMembersInjector.injectDriverRepository(activity, singletonC.driverRepositoryImplProvider.get());
        }

        @Override
        public void injectRegistrationDgEquipmentActivity(io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgEquipmentActivity activity) {
        }

        @Override
        public void injectRegistrationDmvActivity(io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvActivity activity) {
        }

        @Override
        public void injectRegistrationPoliceClearanceCertificateActivity(io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.RegistrationPoliceClearanceCertificateActivity activity) {
        }

        @Override
        public void injectUpdateVlExpiryActivity(io.cyvenor.tada.driver.ui.registration.vlexpirydate.UpdateVlExpiryActivity activity) {
        }

        @Override
        public void injectRegistrationDrivingLicenseActivity(io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseActivity activity) {
        }

        @Override
        public void injectRegistrationVtiActivity(io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiActivity activity) {
        }

        @Override
        public void injectRegistrationTdvlActivity(io.cyvenor.tada.driver.ui.registration.tdvl.RegistrationTdvlActivity activity) {
        }

        @Override
        public void injectRegistrationPdvlActivity(io.cyvenor.tada.driver.ui.registration.pdvl.RegistrationPdvlActivity activity) {
        }

        @Override
        public void injectRegistrationDgPdvlOrTdvlActivity(io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationDgPdvlOrTdvlActivity activity) {
        }

        @Override
        public void injectRegistrationPdvlOrTdvlActivity(io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationPdvlOrTdvlActivity activity) {
        }

        @Override
        public void injectRegistrationDgNRICActivity(io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICActivity activity) {
        }

        @Override
        public void injectRegistrationNationalIdActivity(io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdActivity activity) {
        }

        @Override
        public void injectRegistrationIdCardActivity(io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardActivity activity) {
        }

        @Override
        public void injectRegistrationDgBankingActivity(io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity activity) {
        }

        @Override
        public void injectRegistrationVehicleRegistrationRentalAgreementActivity(io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleRegistrationRentalAgreementActivity activity) {
        }

        @Override
        public void injectRegistrationVehicleOwnershipActivity(io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipActivity activity) {
        }

        @Override
        public void injectRegistrationInsuranceActivity(io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceActivity activity) {
        }

        @Override
        public void injectRegistrationVaccinationCardActivity(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardActivity activity) {
        }

        @Override
        public void injectRegistrationDgVaccinatedStatusActivity(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusActivity activity) {
        }

        // Gets the sign-in client from the uncached provider, like OtpCheckActivity.
        @Override
        public void injectLoginLinkedAccountActivity(LoginLinkedAccountActivity loginLinkedAccountActivity) {
            LoginLinkedAccountActivityMembersInjector.injectGoogleSignInClient(loginLinkedAccountActivity, singletonC.googleSignInClientProvider.get());
        }

        @Override
        public void injectSignUpPersonalInfoActivity(SignUpPersonalInfoActivity signUpPersonalInfoActivity) {
        }

        @Override
        public void injectSignUpPersonalInfoUSAActivity(SignUpPersonalInfoUSAActivity signUpPersonalInfoUSAActivity) {
        }

        @Override
        public void injectSignUpAdditionalActivity(SignUpAdditionalActivity signUpAdditionalActivity) {
        }

        // Account linking during sign-up also gets a sign-in client from the uncached provider.
        @Override
        public void injectSignUpLinkAccountActivity(SignUpLinkAccountActivity signUpLinkAccountActivity) {
            SignUpLinkAccountActivity_MembersInjector.injectGoogleSignInClient(signUpLinkAccountActivity, singletonC.googleSignInClientProvider.get());
        }

        // The web view screen gets only the preference store.
        @Override
        public void injectCustomWebViewActivity(CustomWebViewActivity customWebViewActivity) {
            CustomWebViewActivity_MembersInjector.injectPreference(customWebViewActivity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectMobileNumberHelpActivity(MobileNumberHelpActivity mobileNumberHelpActivity) {
        }

        @Override
        public void injectUnavailableAccountInfoActivity(UnavailableAccountInfoActivity unavailableAccountInfoActivity) {
        }

        // The scheme activity gets only the preference store.
        @Override
        public void injectTadaGlobalSchemeActivity(TadaGlobalSchemeActivity tadaGlobalSchemeActivity) {
            TadaGlobalSchemeActivityMembersInjector.injectPreference(tadaGlobalSchemeActivity, singletonC.preferenceStoreProvider.get());
        }

        // DriverActivityMembersInjector sets the logger, driver repository and preference store
        // that ReceivingActivity and DrivingActivity both take. ReceivingActivity_MembersInjector
        // then sets the price and date-time formatters.
        @Override
        public void injectReceivingActivity(ReceivingActivity receivingActivity) {
            DriverActivityMembersInjector.injectEventLogger(receivingActivity, singletonC.driverEventLoggerProvider.get());
            DriverActivityMembersInjector.injectDriverRepository(receivingActivity, singletonC.driverRepositoryImplProvider.get());
            DriverActivityMembersInjector.injectPreference(receivingActivity, singletonC.preferenceStoreProvider.get());
            ReceivingActivity_MembersInjector.injectPriceFormatter(receivingActivity, singletonC.priceFormatterProvider.get());
            ReceivingActivity_MembersInjector.injectDateTimeLocalizeFormatter(receivingActivity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        // The receiving dialog gets the logger and the preference store, the same singletons as
        // the receiving screen.
        @Override
        public void injectReceivingDialogActivity(io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity activity) {
            io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivityMembersInjector.injectLogger(activity, singletonC.driverEventLoggerProvider.get());
            io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectDispatchJobCardActivity(io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity activity) {
        }

        // The B2B ride dialog gets the same two members as the receiving dialog, through its own
        // injector.
        @Override
        public void injectB2bRideDialogActivity(io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivity activity) {
            io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivityMembersInjector.injectLogger(activity, singletonC.driverEventLoggerProvider.get());
            io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectLocationSearchActivity(io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchActivity activity) {
        }

        @Override
        public void injectLocationMapActivity(io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapActivity activity) {
        }

        @Override
        public void injectFavoriteNavigationActivity(io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivity activity) {
        }

        @Override
        public void injectSettingActivity(io.cyvenor.tada.driver.ui.setting.SettingActivity activity) {
            io.cyvenor.tada.driver.ui.setting.SettingActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectUpdateDriverDocumentsActivity(io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity activity) {
        }

        // The same five members as injectReceivingActivity, in the same order: three through
        // DriverActivityMembersInjector, then the two formatters.
        @Override
        public void injectDrivingActivity(io.cyvenor.tada.driver.ui.driving.DrivingActivity activity) {
            DriverActivityMembersInjector.injectEventLogger(activity, singletonC.driverEventLoggerProvider.get());
            DriverActivityMembersInjector.injectDriverRepository(activity, singletonC.driverRepositoryImplProvider.get());
            DriverActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.driving.DrivingActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.driving.DrivingActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectOrderResultActivity(io.cyvenor.tada.driver.ui.finish.OrderResultActivity activity) {
            io.cyvenor.tada.driver.ui.finish.OrderResultMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.finish.OrderResultMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectOrderResultConfirmActivity(io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity activity) {
            io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivityMembersInjector.injectTadaPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectShowBalanceEarnedActivity(io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity activity) {
            io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity_MembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity_MembersInjector.injectLogger(activity, singletonC.driverEventLoggerProvider.get());
        }

        @Override
        public void injectReviewActivity(io.cyvenor.tada.driver.ui.review.ReviewActivity activity) {
        }

        // Direct field writes instead of an injector helper, so preference and priceFormatter must
        // be accessible from this class.
        @Override
        public void injectDeliveryActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryActivity activity) {
            activity.preference = singletonC.preferenceStoreProvider.get();
            activity.priceFormatter = singletonC.priceFormatterProvider.get();
        }

        // Most delivery screens below take the price formatter, several with the preference store
        // as well.
        @Override
        public void injectDeliveryConfirmFormActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectDeliveryCancelOrFailActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailMembersInjector.injectTadaPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectDeliveryDepositConfirmActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryDepositConfirmActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.DeliveryDepositConfirmMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectDeliverySelectPaymentActivity(io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectDeliveryKeyInActivity(io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        // Only the price formatter, written straight into the field.
        @Override
        public void injectDeliveryBalanceCompleteActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryBalanceCompleteActivity activity) {
            activity.priceFormatter = singletonC.priceFormatterProvider.get();
        }

        // The add-parcel screen gets the price formatter and the preference store through its
        // injector.
        public void injectDeliveryAddParcelActivity(io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectDeliveryDetailActivity(io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        // ChatActivity gets a ChatManager from a new ChatManagerModule and a phone-number util
        // from a new factory, both built on each injection from the singletons.
        @Override
        public void injectChatActivity(ChatActivity chatActivity) {
            ChatMembersInjector.injectChatManager(chatActivity, new ChatManagerModule().providesChatManager(singletonC.preferenceStoreProvider.get()));
            ChatMembersInjector.injectPhoneNumberUtilProvider(chatActivity, PhoneNumberUtilProviderFactory.create(singletonC.contextProvider).get());
        }

        // The chat dialog gets only the date-time formatter.
        @Override
        public void injectChatDialogActivity(ChatDialogActivity chatDialogActivity) {
            ChatDialogMembersInjector.injectDateTimeLocalizeFormatter(chatDialogActivity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectRegistrationSettingActivity(RegistrationSettingActivity registrationSettingActivity) {
        }

        @Override
        public void injectCustomCameraActivity(io.cyvenor.tada.driver.ui.registration.CustomCameraActivity customCameraActivity) {
        }

        @Override
        public void injectHistoryListActivity(io.cyvenor.tada.driver.ui.history.HistoryListActivity historyListActivity) {
            io.cyvenor.tada.driver.ui.history.HistoryListActivityMembersInjector.injectPreference(historyListActivity, singletonC.preferenceStoreProvider.get());
        }

        // History detail gets the price formatter, the date-time formatter and the preference
        // store.
        @Override
        public void injectHistoryDetailActivity(io.cyvenor.tada.driver.ui.history.HistoryDetailActivity historyDetailActivity) {
            io.cyvenor.tada.driver.ui.history.HistoryDetailActivityMembersInjector.injectPriceFormatter(historyDetailActivity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.history.HistoryDetailActivityMembersInjector.injectDateTimeLocalizeFormatter(historyDetailActivity, singletonC.dateTimeLocalizeFormatterProvider.get());
            io.cyvenor.tada.driver.ui.history.HistoryDetailActivityMembersInjector.injectPreference(historyDetailActivity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectPelleTorActivity(io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity pelleTorActivity) {
        }

        @Override
        public void injectBalanceActivity(io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity balanceActivity) {
            io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity_MembersInjector.injectDateTimeLocalizeFormatter(balanceActivity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectMeterVehicleActivity(io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivity meterVehicleActivity) {
            io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivityMembersInjector.injectPreference(meterVehicleActivity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectPaymentWaitActivity(io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity paymentWaitActivity) {
            io.cyvenor.tada.driver.ui.finish.PaymentWaitMembersInjector.injectPriceFormatter(paymentWaitActivity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.finish.PaymentWaitMembersInjector.injectTadaPreference(paymentWaitActivity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectRemindQrPayActivity(io.cyvenor.tada.driver.ui.finish.RemindQrPayActivity remindQrPayActivity) {
        }

        @Override
        public void injectTadaContactActivity(io.cyvenor.tada.driver.ui.setting.TadaContactActivity tadaContactActivity) {
        }

        @Override
        public void injectEmergencyContactActivity(io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity emergencyContactActivity) {
        }

        @Override
        public void injectPaymentWaitHelpActivity(io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivity paymentWaitHelpActivity) {
        }

        @Override
        public void injectChangeProfilePictureActivity(io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivity changeProfilePictureActivity) {
            io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivityMembersInjector.injectPreference(changeProfilePictureActivity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectPersonalDocumentsActivity(io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsActivity personalDocumentsActivity) {
        }

        @Override
        public void injectBusinessCooperationAgreementActivity(io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementActivity activity) {
        }

        @Override
        public void injectPlatformRegistrationCertificateActivity(io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateActivity activity) {
        }

        @Override
        public void injectWithholdingTaxCertificateActivity(io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateActivity activity) {
        }

        @Override
        public void injectLoanDetailActivity(io.cyvenor.tada.driver.ui.loandetail.LoanDetailActivity loanDetailActivity) {
        }

        // Overloaded name: this one takes revamp.balance.detail.BalanceDetailActivity, while the
        // injectBalanceDetailActivity further down takes balancedetail.BalanceDetailActivity. Java
        // picks the method from the argument's static type.
        @Override
        public void injectBalanceDetailActivity(io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity balanceDetailActivity) {
        }

        @Override
        public void injectAdvancedCancelActivity(io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivity advancedCancelActivity) {
            io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivityMembersInjector.injectPriceFormatter(advancedCancelActivity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectTopUpChannelActivity(io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelActivity topUpChannelActivity) {
        }

        // The wallet completion screen is the only activity here that also gets the resource
        // provider.
        @Override
        public void injectWalletTransactionCompleteActivity(io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity activity) {
            io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
            io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteMembersInjector.injectResourceProvider(activity, singletonC.appResourcesProvider.get());
        }

        @Override
        public void injectWalletVerifyPhoneActivity(io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneActivity activity) {
            io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneMembersInjector.injectLogger(activity, singletonC.driverEventLoggerProvider.get());
        }

        @Override
        public void injectWalletTopUpChannelActivity(io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelActivity activity) {
        }

        @Override
        public void injectCheckTopUpDeeplinkActivity(io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkActivity activity) {
        }

        @Override
        public void injectExportEarningActivity(io.cyvenor.tada.driver.ui.history.ExportEarningActivity activity) {
            io.cyvenor.tada.driver.ui.history.ExportEarningActivityMembersInjector.injectTadaPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectRalvaVoActivity(io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity activity) {
        }

        @Override
        public void injectShareReferralNoticeActivity(io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeActivity activity) {
        }

        @Override
        public void injectInboxActivity(io.cyvenor.tada.driver.ui.inbox.InboxActivity activity) {
        }

        @Override
        public void injectNewsDetailActivity(io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailActivity activity) {
        }

        @Override
        public void injectPelleTorDetailActivity(io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity activity) {
            io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectWalletActivity(io.cyvenor.tada.driver.ui.wallet.WalletActivity activity) {
            io.cyvenor.tada.driver.ui.wallet.WalletActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.wallet.WalletActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectMeterECommerceReceiptActivity(io.cyvenor.tada.driver.ui.meterFinish.MeterECommerceReceiptActivity activity) {
        }

        @Override
        public void injectMeterOrderResultActivity(io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultActivity activity) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectMeterOrderPaymentActivity(io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivity activity) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectMeterPayByECommerceMethodActivity(io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodActivity activity) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodMembersInjector.injectTadaPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectMeterSGOrderPaymentActivity(io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity activity) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectHourlyRentalCarUpdateActivity(io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity activity) {
        }

        @Override
        public void injectMeterPayByCashActivity(io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity activity) {
            io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectWalletLiabilityChannelActivity(io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelActivity walletLiabilityChannelActivity) {
        }

        @Override
        public void injectWalletConfirmPinActivity(io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity walletConfirmPinActivity) {
            io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinMembersInjector.injectPreference(walletConfirmPinActivity, singletonC.preferenceStoreProvider.get());
        }

        // Second overload: the balancedetail screen, which gets both formatters.
        @Override
        public void injectBalanceDetailActivity(io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivity balanceDetailActivity) {
            io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivityMembersInjector.injectPriceFormatter(balanceDetailActivity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivityMembersInjector.injectDateTimeLocalizeFormatter(balanceDetailActivity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectDriverTutorialWelcomeActivity(io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity activity) {
        }

        @Override
        public void injectDriverTutorialIntroActivity(io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroActivity activity) {
        }

        @Override
        public void injectDriverTutorialQuestionActivity(io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionActivity activity) {
        }

        @Override
        public void injectDriverTutorialDeclarationActivity(io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationActivity activity) {
        }

        @Override
        public void injectDriverTutorialResultActivity(io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultActivity activity) {
        }

        @Override
        public void injectDriverTutorialContentActivity(io.cyvenor.tada.driver.ui.tutorial.video.DriverTutorialContentActivity activity) {
        }

        @Override
        public void injectPhotoSlideActivity(io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivity activity) {
        }

        // Personal info gets a sign-in client from the uncached provider, the logger and the
        // date-time formatter.
        @Override
        public void injectPersonalInfoActivity(io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity activity) {
            io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity_MembersInjector.injectGoogleSignInClient(activity, singletonC.googleSignInClientProvider.get());
            io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity_MembersInjector.injectLogger(activity, singletonC.driverEventLoggerProvider.get());
            io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity_MembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectIssueTicketListActivity(io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity activity) {
            io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectIssueTicketDetailActivity(io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity activity) {
            io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectRegistrationStatusActivity(io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity activity) {
        }

        @Override
        public void injectSupportActivity(io.cyvenor.tada.driver.ui.setting.support.SupportActivity activity) {
        }

        @Override
        public void injectMissionDetailActivity(io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivity activity) {
            io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectFinishedBiometricSettingActivity(io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivity activity) {
        }

        @Override
        public void injectCancelReasonActivity(io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivity activity) {
            io.cyvenor.tada.driver.ui.cancellation.CancelReasonMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.cancellation.CancelReasonMembersInjector.injectTadaPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectCancellingDialogActivity(io.cyvenor.tada.driver.ui.cancellation.CancellingDialogActivity activity) {
        }

        @Override
        public void injectEtaActivity(io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity activity) {
            io.cyvenor.tada.driver.ui.driving.etapage.EtaActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectAccidentGuidelinesActivity(io.cyvenor.tada.driver.ui.driving.helpline.AccidentGuidelinesActivity activity) {
        }

        @Override
        public void injectFaqActivity(io.cyvenor.tada.driver.ui.faqscreen.FaqActivity activity) {
        }

        @Override
        public void injectIssueReportActivity(io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity activity) {
        }

        @Override
        public void injectHistorySupportActivity(io.cyvenor.tada.driver.ui.history.supportpage.HistorySupportActivity activity) {
        }

        @Override
        public void injectSimpleDialogActivity(io.cyvenor.tada.driver.ui.dialog.SimpleDialogActivity activity) {
        }

        @Override
        public void injectInboxTutorialActivity(io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialActivity activity) {
        }

        @Override
        public void injectDailyHealthDeclarationActivity(io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationActivity activity) {
        }

        @Override
        public void injectNotificationSoundActivity(io.cyvenor.tada.driver.ui.sound.NotificationSoundActivity activity) {
            io.cyvenor.tada.driver.ui.sound.NotificationSoundMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectChangeNameActivity(io.cyvenor.tada.driver.ui.setting.ChangeNameActivity activity) {
            activity.preference = singletonC.preferenceStoreProvider.get();
        }

        // Direct field writes: the logger, and a sign-in client from the uncached provider.
        @Override
        public void injectDeleteReasonActivity(io.cyvenor.tada.driver.ui.setting.DeleteReasonActivity activity) {
            activity.logger = singletonC.driverEventLoggerProvider.get();
            activity.googleSignInClient = singletonC.googleSignInClientProvider.get();
        }

        @Override
        public void injectAddBirthActivity(io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivity activity) {
            io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivityMembersInjector.injectDateTimeLocalizeFormatter(activity, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectSelectGenderActivity(io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderActivity activity) {
        }

        @Override
        public void injectVerifyEmailActivity(io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivity activity) {
            io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectTermsActivity(io.cyvenor.tada.driver.ui.setting.terms.TermsActivity activity) {
        }

        @Override
        public void injectChangeCarModelActivity(io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity activity) {
        }

        @Override
        public void injectDeveloperSettingActivity(io.cyvenor.tada.driver.ui.setting.developer.DeveloperSettingActivity activity) {
        }

        @Override
        public void injectCropImageActivity(io.cyvenor.tada.driver.ui.registration.CropImageActivity activity) {
        }

        @Override
        public void injectRegistrationDocumentUploadActivity(io.cyvenor.tada.driver.ui.registration.RegistrationDocumentUploadActivity activity) {
        }

        @Override
        public void injectRegistrationBankingActivity(io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity activity) {
        }

        @Override
        public void injectRegistrationDashCamActivity(io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamActivity activity) {
        }

        @Override
        public void injectRegistrationDgHKIDActivity(io.cyvenor.tada.driver.ui.registration.hkid.RegistrationDgHKIDActivity activity) {
        }

        @Override
        public void injectRegistrationProofOfInspectionActivity(io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionActivity activity) {
        }

        @Override
        public void injectRegistrationProofOfInsuranceActivity(io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceActivity activity) {
        }

        @Override
        public void injectRegistrationNRICActivity(io.cyvenor.tada.driver.ui.registration.nric.RegistrationNRICActivity activity) {
        }

        @Override
        public void injectRegistrationDgProfilePictureActivity(io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureActivity activity) {
        }

        @Override
        public void injectRegistrationProfilePictureActivity(io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationProfilePictureActivity activity) {
        }

        @Override
        public void injectRegistrationTransportBusinessLicenseActivity(io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseActivity activity) {
        }

        @Override
        public void injectRegistrationVaccinatedStatusActivity(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusActivity activity) {
        }

        @Override
        public void injectCustomQrScannerActivity(io.cyvenor.tada.driver.ui.delivery.CustomQrScannerActivity activity) {
        }

        @Override
        public void injectDeliveryCreateRequestWaitActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryCreateRequestWaitActivity activity) {
        }

        @Override
        public void injectDeliveryPickUpPaymentActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentActivity activity) {
            activity.priceFormatter = singletonC.priceFormatterProvider.get();
        }

        @Override
        public void injectDeliveryQrPayActivity(io.cyvenor.tada.driver.ui.delivery.DeliveryQrPayActivity activity) {
            io.cyvenor.tada.driver.ui.delivery.DeliveryQrPayMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectDeliverySupportActivity(io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportActivity activity) {
        }

        @Override
        public void injectDeliveryUploadProofActivity(io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofActivity activity) {
        }

        @Override
        public void injectWarehouseChooserActivity(io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserActivity activity) {
        }

        @Override
        public void injectDrivingDetailActivity(io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivity activity) {
            io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivityMembersInjector.injectPriceFormatter(activity, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivityMembersInjector.injectPreference(activity, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectRegistrationCarDetailActivity(io.cyvenor.tada.driver.ui.registration.carmodel.cardetail.RegistrationCarDetailActivity activity) {
        }

        // Overload of injectRegistrationDgVehicleDetailsActivity: this one takes the
        // vehicledetails class, the earlier one the vehicledetails.taxi class. Both set a new
        // scroll helper through a setter.
        @Override
        public void injectRegistrationDgVehicleDetailsActivity(io.cyvenor.tada.driver.ui.registration.vehicledetails.RegistrationDgVehicleDetailsActivity activity) {
            activity.setViewScrollUtil(new io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollHelperImpl());
        }

        // Hilt's default view-model factories reach this by casting the component to the entry
        // point. It combines the keys from getViewModelKeys with a new ViewModelCBuilder, and
        // fragments reuse it through their own getHiltInternalFactoryFactory.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, retainedC));
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // A new map on each call, with TRUE for each class in VIEW_MODELS. Hilt sends a
            // view-model request to ViewModelCImpl's map only when the class is a key here, so a
            // class added to getHiltViewModelMap but not to VIEW_MODELS is created by the default
            // factory instead.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> key : ViewModelCImpl.VIEW_MODELS) {
                keys.put(key, Boolean.TRUE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Builder for callers that use this entry point directly. It carries the singleton and
            // retained components.
            return new ViewModelCBuilder(singletonC, retainedC);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each fragment component is built under this activity component and takes its
            // view-model factory from it.
            return new FragmentCBuilder(singletonC, retainedC, this);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // The view builder ignores its view and builds an empty component; this graph injects
            // no views.
            return new ViewCBuilder();
        }
    }

    /**
     * Collects the fragment; build() passes null if fragment(...) was never called.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final DriverAppComponent singletonC;

        private final ActivityRetainedCImpl retainedC;

        private final ActivityCImpl activityC;

        private Fragment fragment;

        FragmentCBuilder(DriverAppComponent singletonC, ActivityRetainedCImpl retainedC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
            this.activityC = activityC;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentCImpl(singletonC, retainedC, activityC, fragment);
        }
    }

    /**
     * The fragment component: Hilt's entry points plus the injector interface of each fragment of
     * the app.
     */
    private static final class FragmentCImpl implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent,
            OAuthLoginFragmentComponent,
            io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentComponent,
            io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragmentComponent,
            delivery.jobcard.FullAddressJobCardFragmentComponent,
            io.cyvenor.tada.driver.ui.delivery.DeliveryMapFragmentComponent,
            io.cyvenor.tada.driver.ui.driving.DrivingMapFragmentComponent,
            io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardFragmentComponent,
            io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapFragmentInjector,
            io.cyvenor.tada.driver.ui.delivery.LocationSearchFragmentComponent,
            io.cyvenor.tada.driver.ui.history.DailyHistoryComponent,
            io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragmentComponent,
            io.cyvenor.tada.driver.ui.history.RouteMapComponent,
            pelletor.ScheduledCallEntryPoint,
            ui.booking.WaitingCallEntryPoint,
            zalrelor.ui.DeliveryAuthorizationHoldFragmentInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragmentInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterDriverReceiptFragmentInjector,
            io.cyvenor.tada.driver.ui.meterFinish.MeterRiderReceiptFragmentInjector,
            io.cyvenor.tada.driver.ui.referral.ShareReferralInviteComponent,
            io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralComponent,
            io.cyvenor.tada.driver.ui.referral.ShareReferralInviteQrDialogComponent,
            ralvavo.missionlist.MissionListEntryPoint,
            app.rotate.RotateImageDialogInjector,
            io.cyvenor.tada.driver.ui.dialog.ImagePreviewComponent,
            delivery.jobcard.JobCardFragmentComponent,
            delivery.jobcard.JobCardMapFragmentComponent {
        // Fragments read singletons through this reference, just as activities do.
        private final DriverAppComponent singletonC;

        private final ActivityRetainedCImpl retainedC;

        private final ActivityCImpl activityC;

        private final Fragment fragment;

        FragmentCImpl(DriverAppComponent singletonC, ActivityRetainedCImpl retainedC, ActivityCImpl activityC, Fragment fragment) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
            this.activityC = activityC;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the host activity's component, so a fragment's view models use the
            // activity's key set and a builder tied to the same retained component.
            return activityC.getHiltInternalFactoryFactory();
        }

        // The OAuth login fragment gets the preference store, the logger and a sign-in client from
        // the uncached provider.
        @Override
        public void injectOAuthLoginFragment(OAuthLoginFragment oAuthLoginFragment) {
            OAuthLoginFragmentMembersInjector.injectPreference(oAuthLoginFragment, singletonC.preferenceStoreProvider.get());
            OAuthLoginFragmentMembersInjector.injectEventLogger(oAuthLoginFragment, singletonC.driverEventLoggerProvider.get());
            OAuthLoginFragmentMembersInjector.injectGoogleSignInClient(oAuthLoginFragment, singletonC.googleSignInClientProvider.get());
        }

        // The receiving detail fragment gets the price formatter, the preference store and the
        // logger, the same singletons its host screen holds.
        @Override
        public void injectReceivingDetailFragment(io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragment fragment) {
            io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragment_MembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragment_MembersInjector.injectPreference(fragment, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragment_MembersInjector.injectEventLogger(fragment, singletonC.driverEventLoggerProvider.get());
        }

        // The order card fragment gets the same three singletons as the receiving detail fragment,
        // in a different order.
        @Override
        public void injectOrderCardFragment(io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragment fragment) {
            io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragmentMembersInjector.injectEventLogger(fragment, singletonC.driverEventLoggerProvider.get());
            io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragmentMembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragmentMembersInjector.injectTadaPreference(fragment, singletonC.preferenceStoreProvider.get());
        }

        // Takes DeliveryFullAddressJobCardFragment and fills it through
        // FullAddressJobCardFragment_MembersInjector with the price formatter and the preference
        // store.
        @Override
        public void injectDeliveryFullAddressJobCardFragment(delivery.jobcard.DeliveryFullAddressJobCardFragment fragment) {
            delivery.jobcard.FullAddressJobCardFragment_MembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            delivery.jobcard.FullAddressJobCardFragment_MembersInjector.injectPreference(fragment, singletonC.preferenceStoreProvider.get());
        }

        // The map fragments, the dispatch job card fragment and the location fragments receive no
        // members here.
        @Override
        public void injectDrivingMapFragment(io.cyvenor.tada.driver.ui.driving.DrivingMapFragment fragment) {
        }

        @Override
        public void injectDeliveryMapFragment(io.cyvenor.tada.driver.ui.delivery.DeliveryMapFragment fragment) {
        }

        @Override
        public void injectDispatchJobCardFragment(io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardFragment fragment) {
        }

        @Override
        public void injectLocationMapFragment(io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapFragment fragment) {
        }

        @Override
        public void injectLocationSearchFragment(io.cyvenor.tada.driver.ui.delivery.LocationSearchFragment fragment) {
        }

        // The daily and weekly history fragments both get the price formatter and the preference
        // store.
        @Override
        public void injectDailyHistoryFragment(io.cyvenor.tada.driver.ui.history.DailyHistoryFragment dailyHistoryFragment) {
            io.cyvenor.tada.driver.ui.history.DailyHistoryFragmentMembersInjector.injectPriceFormatter(dailyHistoryFragment, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.history.DailyHistoryFragmentMembersInjector.injectPreference(dailyHistoryFragment, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectWeeklyHistoryFragment(io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragment weeklyHistoryFragment) {
            io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragmentMembersInjector.injectPreference(weeklyHistoryFragment, singletonC.preferenceStoreProvider.get());
            io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragmentMembersInjector.injectPriceFormatter(weeklyHistoryFragment, singletonC.priceFormatterProvider.get());
        }

        // Takes a RideMapFragment and sets only its preference store, through
        // RouteMapFragmentMembersInjector.
        @Override
        public void injectRouteMapFragment(io.cyvenor.tada.driver.ui.history.RideMapFragment rideMapFragment) {
            io.cyvenor.tada.driver.ui.history.RouteMapFragmentMembersInjector.injectPreference(rideMapFragment, singletonC.preferenceStoreProvider.get());
        }

        // ScheduledCallFragment and WaitingCallFragment receive the date-time formatter by direct
        // field writes.
        @Override
        public void injectScheduledCallFragment(pelletor.ScheduledCallFragment scheduledCallFragment) {
            scheduledCallFragment.dateTimeLocalizeFormatter = singletonC.dateTimeLocalizeFormatterProvider.get();
        }

        @Override
        public void injectWaitingCallFragment(ui.booking.WaitingCallFragment waitingCallFragment) {
            waitingCallFragment.dateTimeLocalizeFormatter = singletonC.dateTimeLocalizeFormatterProvider.get();
        }

        @Override
        public void injectDeliveryAuthorizationHoldFragment(zalrelor.ui.DeliveryAuthorizationHoldFragment fragment) {
        }

        @Override
        public void injectMeterReceiptFragment(io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragment fragment) {
        }

        // Takes MeterReceiptFragment2 and sets its price and date-time formatters.
        @Override
        public void injectMeterDriverReceiptFragment(io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragment2 fragment) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterDriverReceiptFragmentMembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.meterFinish.MeterDriverReceiptFragmentMembersInjector.injectDateTimeLocalizeFormatter(fragment, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectShareReferralInviteFragment(io.cyvenor.tada.driver.ui.referral.ShareReferralInviteFragment fragment) {
            io.cyvenor.tada.driver.ui.referral.ShareReferralInviteFragmentMembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
        }

        @Override
        public void injectShareReferralMyReferralFragment(io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralFragment fragment) {
        }

        // Takes ReferralDialogFragment; only the price formatter is set.
        @Override
        public void injectShareReferralInviteQrDialog(io.cyvenor.tada.driver.ui.referral.ReferralDialogFragment fragment) {
            io.cyvenor.tada.driver.ui.referral.ShareReferralInviteQrDialogMembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
        }

        // The mission list fragment gets both formatters, written straight into its fields.
        @Override
        public void injectMissionListFragment(ralvavo.missionlist.MissionListFragment fragment) {
            fragment.dateTimeLocalizeFormatter = singletonC.dateTimeLocalizeFormatterProvider.get();
            fragment.priceFormatter = singletonC.priceFormatterProvider.get();
        }

        // Takes RiderReceiptFragment and sets the same two formatters as MeterReceiptFragment2.
        @Override
        public void injectMeterRiderReceiptFragment(io.cyvenor.tada.driver.ui.meterFinish.RiderReceiptFragment fragment) {
            io.cyvenor.tada.driver.ui.meterFinish.MeterRiderReceiptMembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            io.cyvenor.tada.driver.ui.meterFinish.MeterRiderReceiptMembersInjector.injectDateTimeLocalizeFormatter(fragment, singletonC.dateTimeLocalizeFormatterProvider.get());
        }

        @Override
        public void injectRotateImageDialogFragment(app.rotate.RotateImageDialogFragment fragment) {
        }

        @Override
        public void injectImagePreviewDialog(io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog fragment) {
        }

        // The delivery job card gets the price formatter and the preference store.
        @Override
        public void injectDeliveryJobCardFragment(delivery.jobcard.DeliveryJobCardFragment fragment) {
            delivery.jobcard.JobCardFragment_MembersInjector.injectPriceFormatter(fragment, singletonC.priceFormatterProvider.get());
            delivery.jobcard.JobCardFragment_MembersInjector.injectTadaPreference(fragment, singletonC.preferenceStoreProvider.get());
        }

        @Override
        public void injectDeliveryJobCardMapFragment(io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapFragment fragment) {
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Views inside fragments also get an empty component; the view is ignored.
            return new ViewWithFragmentCBuilder();
        }
    }

    /**
     * Collects the service; build() passes null if service(...) was never called.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final DriverAppComponent singletonC;

        private Service service;

        ServiceCBuilder(DriverAppComponent singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceCImpl(singletonC, service);
        }
    }

    /**
     * The service component: the injector interface of each service of the app.
     */
    private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
            app.driver.navigation.GoogleMessagingServiceInjector,
            location.PushServiceInjector,
            location.ServiceEntryPoint {
        private final DriverAppComponent singletonC;

        private final Service service;

        ServiceCImpl(DriverAppComponent singletonC, Service service) {
            this.singletonC = singletonC;
            this.service = service;
        }

        /**
         * Every use case given to the messaging service is built anew on each injection, from its
         * factory with the IO dispatcher. The repositories, resources and preferences are the
         * app-wide singletons, so push handling works on the same ride and driver state as the
         * screens.
         */
        @Override
        public void injectGoogleMessagingService(io.cyvenor.tada.driver.google.push.GoogleMessagingService service) {
            DriverAppComponent s = singletonC;
            // A ChatManager from a new ChatManagerModule, built from the preference store.
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectChatManager(service, new ChatManagerModule().providesChatManager(s.preferenceStoreProvider.get()));
            // The accessibility check reads the issue ticket repository; the use cases below read
            // the driver, balance, order or mission repositories.
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectCheckIssueTicketAccessibilityUseCase(service, app.di2.CheckIssueTicketAccessibilityUseCaseFactory.create(s.ioDispatcherProvider, s.issueTicketRepositoryImplProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectDisableMyDestinationDispatchUseCase(service, app.di2.DisableMyDestinationDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectDriverRepository(service, s.driverRepositoryImplProvider.get());
            // Balance info reads both the balance repository and DriverRepositoryImpl.
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectGetBalanceInfoUseCase(service, app.di2.GetBalanceInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectGetDriverUseCase(service, GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
            // Nearby rides read both OrderRepository and DriverRepositoryImpl.
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectGetNearbyRidesUseCase(service, GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectGetRideByReservationRideLatestStatusUseCase(service, app.di2.GetRideByReservationRideLatestStatusUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectGetRideUseCase(service, app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectOrderRepository(service, s.orderRepositoryProvider.get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectRecordPingReceivedUseCase(service, app.di2.RecordPingReceivedFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectRejectRideUseCase(service, app.di2.RejectRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectResourceProvider(service, s.appResourcesProvider.get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectSavePendingMissionNotificationUseCase(service, app.di2.SavePendingMissionNotificationUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectSetPendingPushMessageUseCase(service, app.di2.SetPendingPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectSetRemindPushMessageUseCase(service, app.di2.SetRemindPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
            app.driver.navigation.GoogleMessagingServiceMembersInjector.injectTadaPreference(service, s.preferenceStoreProvider.get());
        }

        /**
         * The location service is filled through setters. Its alarm helper is built here, once per
         * service instance, from the application context.
         */
        @Override
        public void injectLocationUpdatesService(io.cyvenor.tada.driver.service.LocationUpdatesService service) {
            DriverAppComponent s = singletonC;
            service.setAlarmUtil(new location.LocationServiceAlarm(s.contextProvider.get()));
            service.setDriverRepository(s.driverRepositoryImplProvider.get());
            service.setOrderRepository(s.orderRepositoryProvider.get());
            service.setPreference(s.preferenceStoreProvider.get());
            service.setGlobalErrorHandlingApi(s.globalErrorHandlingApiProvider.get());
            // The service gets the IO dispatcher itself rather than a use case built on it.
            service.setDispatcher(s.ioDispatcherProvider.get());
        }

        /**
         * The floating widget service needs only the preference store.
         */
        @Override
        public void injectFloatingWidgetService(io.cyvenor.tada.driver.service.FloatingWidgetService service) {
            service.setPreference(singletonC.preferenceStoreProvider.get());
        }
    }

    /**
     * Collects the saved state handle and the lifecycle that Hilt supplies for one view model,
     * then builds a ViewModelCImpl.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentImpl.ViewModelComponentBuilderImpl {
        private final DriverAppComponent singletonC;

        private final ActivityRetainedCImpl retainedC;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        ViewModelCBuilder(DriverAppComponent singletonC, ActivityRetainedCImpl retainedC) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // ViewModelCImpl is given the singleton graph and this handle.
            return new ViewModelCImpl(singletonC, savedStateHandle);
        }
    }

    /**
     * The view-model component. Its map builds each view model the app's screens create,
     * with the use cases of UseCaseModule (view-model scoped: a new one for each view model).
     */
    private static final class ViewModelCImpl extends ViewModelComponentImpl {
        /**
         * The view models this component serves; the activity component's keys are these classes.
         */
        static final Class<?>[] VIEW_MODELS = {
                SplashViewModel.class,
                io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel.class,
                io.cyvenor.tada.driver.ui.receiving.ReceivingActViewModel.class,
                io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentViewModel.class,
                app.ui.base.DrawerViewModel.class,
                io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel.class,
                io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogRegionState.class,
                io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogViewModel.class,
                io.cyvenor.tada.driver.ui.dispatch.DispatchJobViewModel.class,
                io.cyvenor.tada.driver.ui.driving.RideStatusState.class,
                io.cyvenor.tada.driver.ui.delivery.DeliveryViewModel.class,
                app.delivery.pickup.DeliveryConfirmFormViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentViewModel.class,
                io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel.class,
                io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchViewModel.class,
                io.cyvenor.tada.driver.ui.LocationViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInViewModel.class,
                io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapViewModel.class,
                io.cyvenor.tada.driver.ui.gps.FavoriteNavigationViewModel.class,
                io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeViewModel.class,
                io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroViewModel.class,
                io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionViewModel.class,
                io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationViewModel.class,
                io.cyvenor.tada.driver.ui.tutorial.video.TutorialContentViewModel.class,
                io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoViewModel.class,
                io.cyvenor.tada.driver.ui.setting.PersonalViewModel.class,
                io.cyvenor.tada.driver.ui.setting.SettingViewModel.class,
                io.cyvenor.tada.driver.ui.finish.OrderResultActViewModel.class,
                io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmViewModel.class,
                io.cyvenor.tada.driver.ui.review.ReviewViewModel.class,
                io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsViewModel.class,
                io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelViewModel.class,
                io.cyvenor.tada.driver.ui.OnlineStateViewModel.class,
                io.cyvenor.tada.driver.ui.receiving.RideViewModel.class,
                app.messageview.RateViewModel.class,
                LoginViewModel.class,
                OAuthLoginViewModel.class,
                OtpCheckViewModel.class,
                PhoneVerificationViewModel.class,
                LoginLinkedAccountViewModel.class,
                SignUpPersonalInfoViewModel.class,
                SignUpPersonalInfoUSAViewModel.class,
                SignUpAdditionalViewModel.class,
                SignUpLinkAccountViewModel.class,
                UnavailableAccountInfoViewModel.class,
                RegistrationSettingViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.TuktukCarModelViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.CambodiaCarViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.usa.CarModelUsaViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarModelViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarModelViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.CarModelViewModel.class,
                io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsViewModel.class,
                io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICViewModel.class,
                io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdViewModel.class,
                io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardViewModel.class,
                io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vehicleownership.PersonalInfoUsaActions.class,
                io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipViewModel.class,
                io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusViewModel.class,
                io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiDetailPresenter.class,
                io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipViewModel.class,
                io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgBabySeatViewModel.class,
                io.cyvenor.tada.driver.ui.registration.equipment.EquipmentViewModel.class,
                io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvViewModel.class,
                io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.PoliceClearanceViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vlexpirydate.VlExpiryViewModel.class,
                io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiViewModel.class,
                io.cyvenor.tada.driver.ui.registration.tdvl.ProfilePictureViewModel.class,
                io.cyvenor.tada.driver.ui.registration.pdvl.GetDriverStatusUseCase.class,
                io.cyvenor.tada.driver.ui.registration.licenseselect.ChangeProfilePictureEvent.class,
                ChatViewModel.class,
                io.cyvenor.tada.driver.ui.history.HistoryListViewModel.class,
                io.cyvenor.tada.driver.ui.history.HistoryViewModel.class,
                io.cyvenor.tada.driver.ui.history.HistoryDetailViewModel.class,
                pelletor.ScheduledCallViewModel.class,
                ui.booking.WaitingCallViewModel.class,
                io.cyvenor.tada.driver.ui.revamp.balance.BalanceTabViewModel.class,
                io.cyvenor.tada.driver.ui.finish.PaymentViewModel.class,
                io.cyvenor.tada.driver.ui.finish.OrderResultViewModel.class,
                io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalViewModel.class,
                app.balance2.MyBalanceViewModel.class,
                app.cpf.netearning.MyCPFViewModel.class,
                io.cyvenor.tada.driver.ui.loandetail.LoanDetailViewModel.class,
                io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailViewModel.class,
                io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailViewModel.class,
                io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinViewModel.class,
                io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelViewModel.class,
                io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelViewModel.class,
                io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelViewModel.class,
                io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkViewModel.class,
                io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelViewModel.class,
                io.cyvenor.tada.driver.ui.wallet.WalletViewModel.class,
                io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailViewModel.class,
                io.cyvenor.tada.driver.ui.ralvavo.RalvaVoViewModel.class,
                io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeViewModel.class,
                io.cyvenor.tada.driver.ui.referral.ShareReferralInviteViewModel.class,
                io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralViewModel.class,
                io.cyvenor.tada.driver.ui.inbox.list.NewsAndNoticesViewModel.class,
                io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailViewModel.class,
                io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactViewModel.class,
                io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpViewModel.class,
                io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureViewModel.class,
                io.cyvenor.tada.driver.ui.registration.RegistrationViewModel.class,
                io.cyvenor.tada.driver.ui.setting.SuggestionViewModel.class,
                io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsViewModel.class,
                io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementViewModel.class,
                io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateViewModel.class,
                io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateViewModel.class,
                ralvavo.missionlist.MissionListViewModel.class,
                io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListViewModel.class,
                io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailViewModel.class,
                io.cyvenor.tada.driver.ui.setting.support.SupportViewModel.class,
                io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusViewModel.class,
                io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsViewModel.class,
                io.cyvenor.tada.driver.ui.setting.TadaContactViewModel.class,
                ui.balance.BalanceViewModel.class,
                io.cyvenor.tada.driver.ui.rotate.RotateImageViewModel.class,
                io.cyvenor.tada.driver.ui.cancellation.CancelReasonViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofViewModel.class,
                io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserViewModel.class,
                io.cyvenor.tada.driver.ui.driving.etapage.EtaViewModel.class,
                io.cyvenor.tada.driver.ui.history.supportpage.SupportViewModel.class,
                io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialViewModel.class,
                io.cyvenor.tada.driver.ui.issuereport.IssueReportViewModel.class,
                io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamViewModel.class,
                io.cyvenor.tada.driver.ui.registration.hkid.DriverDocumentViewModel.class,
                io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionViewModel.class,
                io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceViewModel.class,
                io.cyvenor.tada.driver.ui.registration.nric.RegistrationNricViewModel.class,
                io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureViewModel.class,
                io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusViewModel.class,
                io.cyvenor.tada.driver.ui.setting.AccountWithdrawalViewModel.class,
                io.cyvenor.tada.driver.ui.setting.SupportEmailViewModel.class,
                io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthViewModel.class,
                io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderViewModel.class,
                io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailViewModel.class,
                io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationViewModel.class,
                io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.cardetail.RegistrationCarDetailViewModel.class,
                io.cyvenor.tada.driver.ui.registration.RegistrationNationalIdViewModel.class,
                io.cyvenor.tada.driver.ui.registration.RegistrationTransportBusinessLicenseViewModel.class,
                io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail.RegistrationTukTukDetailsViewModel.class,
                io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsViewModel.class,
        };

        /**
         * Every factory method below reads singletons through this reference and builds its use
         * cases anew on each call; ViewModelCImpl caches no use case.
         */
        private final DriverAppComponent singletonC;

        /**
         * The handle given to this component's builder. View models that take one receive it as
         * their first constructor argument.
         */
        private final SavedStateHandle savedStateHandle;

        ViewModelCImpl(DriverAppComponent singletonC, SavedStateHandle savedStateHandle) {
            this.singletonC = singletonC;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * InitSplashDataUseCaseFactory receives four unbuilt factories as providers and calls them
         * itself. GetDriverUseCaseFactory is also created separately for the view model, so each
         * splash view model leads to two factory objects for that use case.
         */
        private SplashViewModel splashViewModel() {
            DriverAppComponent s = singletonC;
            return new SplashViewModel(
                    s.driverRepositoryImplProvider.get(),
                    s.preferenceStoreProvider.get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    SetOptionalUpdatePopupIgnoreTimeUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    InitSplashDataUseCaseFactory.create(s.ioDispatcherProvider, s.driverRemoteDataSourceProvider,
                            FetchAppVersionUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider),
                            GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider),
                            GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider),
                            CheckMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider)).get(),
                    InitSplashAuthUseCaseFactory.create(s.ioDispatcherProvider, s.driverRemoteDataSourceProvider, s.preferenceStoreProvider).get(),
                    LoginUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    CheckLanguageUpdateUseCaseFactory.create(s.ioDispatcherProvider, s.languageUpdateCheckerProvider).get(),
                    GetSplashInitDataStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRemoteDataSourceProvider).get(),
                    CompleteSplashInitDataStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRemoteDataSourceProvider).get(),
                    s.receivingPresentationMapperProvider.get());
        }

        /** The dispatch-status client the use cases read (status, ride types, tooltips). */
        private Provider<app.driver.repository.DriverApiImpl> driverApi() {
            // Not cached: each call of driverApi() returns a new provider, and each get() on it
            // constructs a new DriverApiImpl over the error-handling API.
            DriverAppComponent s = singletonC;
            return () -> new app.driver.repository.DriverApiImpl(s.globalErrorHandlingApiProvider.get());
        }

        /**
         * The repositories and formatters are singletons; the use cases are new.
         * GetDriverInitialInfo and GetDriverStatus each receive their own driverApi() provider,
         * and the initial-info use case also reads the delivery repository.
         */
        private io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel receivingViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel(
                    s.driverRepositoryImplProvider.get(),
                    s.orderRepositoryProvider.get(),
                    s.preferenceStoreProvider.get(),
                    s.priceFormatterProvider.get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverInitialInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.deliveryRepositoryProvider, driverApi(), s.orderRepositoryProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    app.di2.GetAutoAcceptStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckBalanceForCashRideUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetReservationRideStatusUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.DeleteReservationRideLatestStatusUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ReservationConfirmUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ImposeAutoClickerPenaltyUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    app.di2.GetDriverStatusUseCaseFactory.create(s.ioDispatcherProvider, driverApi(), s.driverRepositoryImplProvider).get(),
                    app.di2.GetHeatmapLocationUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Takes the shared logger, repositories, location client, resources and mapper, plus use
         * cases built from factories, among them GetDriverStatus with its own driverApi()
         * provider.
         */
        private io.cyvenor.tada.driver.ui.receiving.ReceivingActViewModel receivingActViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.receiving.ReceivingActViewModel(
                    s.driverEventLoggerProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    app.di2.ChangeAutoDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    app.di2.GetReservationJobCountUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UpdateNextAdvCheckTimeUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetOnlineToggleTooltipVisibleUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetAdToggleTooltipVisibleUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckDriverApprovedUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    CheckMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider).get(),
                    app.di2.CheckDriverTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckEmergencyContactRequiredUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckPingPenaltyUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.locationClientProvider.get(),
                    app.di2.CheckDriverRegionUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UpdateAdTooltipCheckedTimeUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.appResourcesProvider.get(),
                    app.di2.UpdateRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetProxyPhoneUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.preferenceStoreProvider.get(),
                    app.di2.GetDriverStatusUseCaseFactory.create(s.ioDispatcherProvider, driverApi(), s.driverRepositoryImplProvider).get(),
                    app.di2.SetMyDestinationDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.MyDestinationStatusFlowUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetApproveHourlyRentalCarUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.receivingPresentationMapperProvider.get());
        }

        /**
         * ServicePreferenceStateUseCase is constructed directly around three use cases;
         * GetToggleableRideTypes and GetDriverStatus each get their own driverApi().
         * GetHeatMapUsable and the tooltip factory get further providers.
         */
        private io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentViewModel receivingDetailFragmentViewModel() {
            DriverAppComponent s = singletonC;
            // Created once and used twice: its get() supplies the tooltip-visibility use case, and
            // the factory object itself goes to SetPreferenceTooltipInvisibleUseCaseFactory as
            // that use case's provider.
            app.di2.GetPreferenceTooltipVisibilityUseCaseFactory tooltipVisibility =
                    app.di2.GetPreferenceTooltipVisibilityUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, driverApi());
            return new io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentViewModel(
                    s.driverRepositoryImplProvider.get(),
                    app.di2.GetDriverApprovedStatusUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.orderRepositoryProvider, s.inboxRepositoryImplProvider, s.appResourcesProvider, s.dateTimeLocalizeFormatterProvider).get(),
                    app.di2.GetDriverTodayInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.rateRepositoryImplProvider).get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetFeaturedMissionUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.missionRepositoryProvider, s.inboxRepositoryImplProvider, s.priceFormatterProvider).get(),
                    app.di2.GetHeatMapUsableUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, driverApi()).get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    s.appResourcesProvider.get(),
                    new driver.usecase.ServicePreferenceStateUseCase(
                            s.ioDispatcherProvider.get(),
                            app.di2.GetAutoAcceptStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                            app.di2.GetToggleableRideTypesUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, driverApi(), s.deliveryRepositoryProvider).get(),
                            app.di2.GetDriverStatusUseCaseFactory.create(s.ioDispatcherProvider, driverApi(), s.driverRepositoryImplProvider).get()),
                    tooltipVisibility.get(),
                    app.di2.SetPreferenceTooltipInvisibleUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, tooltipVisibility).get(),
                    app.di2.GetSafetyUriUseCaseFactory.create(s.ioDispatcherProvider, s.locationRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverAvailableConfigFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider, s.locationRepositoryProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get());
        }

        /**
         * CheckDriverStatusForSideMenuUseCaseFactory is given an unbuilt
         * GetSupportEmailUseCaseFactory as its provider. The other drawer use cases read the
         * referral, inbox, balance, mission, rate and issue ticket repositories.
         */
        private app.ui.base.DrawerViewModel drawerViewModel() {
            DriverAppComponent s = singletonC;
            return new app.ui.base.DrawerViewModel(
                    s.preferenceStoreProvider.get(),
                    app.di2.GetReferralNoticeInfoUseCaseFactory.create(s.ioDispatcherProvider, s.referralNoticeSourceProvider).get(),
                    app.di2.CheckDriverStatusForSideMenuUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider,
                            app.di2.GetSupportEmailUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.appResourcesProvider), s.appResourcesProvider).get(),
                    GetFaqUriUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider, s.locationRepositoryProvider).get(),
                    app.di2.CheckIssueTicketAccessibilityUseCaseFactory.create(s.ioDispatcherProvider, s.issueTicketRepositoryImplProvider).get(),
                    app.di2.GetInboxInfoUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider, s.driverRemoteDataSourceProvider).get(),
                    app.di2.GetBalanceInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetUnreadMissionUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider, s.preferenceStoreProvider).get(),
                    app.di2.GetMyRateUseCaseFactory.create(s.ioDispatcherProvider, s.rateRepositoryImplProvider).get(),
                    app.di2.GetReferralCodeInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetBannerUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.inboxRepositoryImplProvider).get(),
                    s.driverRepositoryImplProvider.get());
        }

        /**
         * The receiving dialog and B2B dialog view models take the same arguments in the same
         * order. Both get the application scope, so work they launch there outlives the view
         * model.
         */
        private io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel receivingDialogViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel(
                    s.applicationScopeProvider.get(),
                    s.orderRepositoryProvider.get(),
                    s.deliveryRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.preferenceStoreProvider.get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.AcceptRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.RejectRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetOrderCardViewRenderModelUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    s.appResourcesProvider.get());
        }

        private io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogViewModel b2bRideDialogViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogViewModel(
                    s.applicationScopeProvider.get(),
                    s.orderRepositoryProvider.get(),
                    s.deliveryRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.preferenceStoreProvider.get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.AcceptRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.RejectRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetOrderCardViewRenderModelUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    s.appResourcesProvider.get());
        }

        /**
         * DispatchJobConfirm takes the logger provider as well as the order and driver
         * repositories.
         */
        private io.cyvenor.tada.driver.ui.dispatch.DispatchJobViewModel dispatchJobViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.dispatch.DispatchJobViewModel(
                    s.orderRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.driverEventLoggerProvider.get(),
                    app.di2.DispatchJobConfirmUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.driverEventLoggerProvider).get(),
                    app.di2.CancelRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
        }

        /**
         * FinishDeliveryUseCaseFactory is created twice: once nested as a provider inside
         * FinishDropOffActionUseCaseFactory, and once built for the view model.
         */
        private io.cyvenor.tada.driver.ui.delivery.DeliveryViewModel deliveryViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.delivery.DeliveryViewModel(
                    s.deliveryRepositoryProvider.get(),
                    s.orderRepositoryProvider.get(),
                    s.preferenceStoreProvider.get(),
                    s.driverEventLoggerProvider.get(),
                    app.di2.ShowByDeliveryRequestIdUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.WaitAdminRideCheckUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.CheckAdminRideConfirmUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.CreateRouteUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.GetDeliveryParcelItemTypeUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.CancelRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.FinishDropOffActionUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider,
                            app.di2.FinishDeliveryUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider, s.driverEventLoggerProvider)).get(),
                    app.di2.FinishDeliveryUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider, s.driverEventLoggerProvider).get(),
                    app.di2.FinishDeliveryRideUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider, s.driverRepositoryImplProvider, s.driverEventLoggerProvider).get(),
                    app.di2.SaveLastChatPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetDeliveryConfigUseCaseFactory.create(s.ioDispatcherProvider, s.deliveryRepositoryProvider).get(),
                    app.di2.ValidLastChatPushMessageDuplicateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        /**
         * Three construction styles meet here: factories, UseCaseModule.INSTANCE calls given
         * values already taken from the providers, and plain constructors such as the two IxroMex
         * use cases. The ride-start-time use case gets a lambda that builds a ride time repository
         * from the true-time source on each get().
         */
        private io.cyvenor.tada.driver.ui.driving.RideStatusState rideStatusState() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.driving.RideStatusState(
                    app.di2.IsB2bRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.DeprecatedUpdateRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.orderRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.preferenceStoreProvider.get(),
                    s.priceFormatterProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get(),
                    app.di2.GetProxyPhoneUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.UseCaseModule.INSTANCE.providesGetAsyncNearbyRidesUseCase(s.ioDispatcherProvider.get(), s.orderRepositoryProvider.get(), s.driverRepositoryImplProvider.get()),
                    app.di2.GetRideStartTimeUseCaseFactory.create(s.ioDispatcherProvider,
                            () -> app.di2.RideTimeRepositoryFactory.provideRideTimeRepository(s.trueTimeDataSourceProvider.get()), app.di2.RideRepositoryFactory.create(s.tadaDataStoreProvider, s.globalErrorHandlingApiProvider)).get(),
                    app.di2.GetTimerFlowUseCaseFactory.create(s.ioDispatcherProvider, s.trueTimeDataSourceProvider).get(),
                    app.di2.GetRouteUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ClearB2bRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.FinishRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    new domain.ixromex.CheckIxroMexConfirmRequiredUseCase(s.ioDispatcherProvider.get(), s.orderRepositoryProvider.get()),
                    app.di2.IxroMexConfirmUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    new domain.ixromex.SetIxroMexConfirmStatusUseCase(s.ioDispatcherProvider.get(), s.orderRepositoryProvider.get()),
                    app.di2.UseCaseModule.INSTANCE.provideGetAutoAcceptStateUseCase(s.ioDispatcherProvider.get(), s.driverRepositoryImplProvider.get()),
                    new ChatManagerModule().providesChatManager(s.preferenceStoreProvider.get()));
        }

        /** The place search, saved-place and reverse-geocode client of the location screens. */
        private Provider<app.driver.repository.PlaceRepositoryImpl> placeRepository() {
            // Like driverApi(): each call returns a new provider, and each get() builds a new
            // PlaceRepositoryImpl. The five place use cases of the search view model are each
            // handed a provider of their own.
            DriverAppComponent s = singletonC;
            return () -> new app.driver.repository.PlaceRepositoryImpl(s.globalErrorHandlingApiProvider.get(), s.tadaApiProvider.get(),
                    s.preferenceStoreProvider.get(), s.driverEventLoggerProvider.get());
        }

        /**
         * GetDriverStatus appears twice, inside ServicePreferenceStateUseCase and directly, each
         * built from its own driverApi() provider.
         */
        private io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel welreTorViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel(
                    s.driverRepositoryImplProvider.get(),
                    app.di2.SetRideTypesUseCaseFactory.create(s.ioDispatcherProvider, driverApi()).get(),
                    app.di2.ChangeAutoDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    s.appResourcesProvider.get(),
                    GetFaqUriUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider, s.locationRepositoryProvider).get(),
                    new driver.usecase.ServicePreferenceStateUseCase(
                            s.ioDispatcherProvider.get(),
                            app.di2.GetAutoAcceptStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                            app.di2.GetToggleableRideTypesUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, driverApi(), s.deliveryRepositoryProvider).get(),
                            app.di2.GetDriverStatusUseCaseFactory.create(s.ioDispatcherProvider, driverApi(), s.driverRepositoryImplProvider).get()),
                    app.di2.SetMyDestinationDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverStatusUseCaseFactory.create(s.ioDispatcherProvider, driverApi(), s.driverRepositoryImplProvider).get(),
                    app.di2.GetPetServiceToggleTooltipStatusUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    app.di2.SetPetServiceToggleTooltipStatusUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    app.di2.SetPetServiceActiveUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    app.di2.GetDailyHealthDeclarationStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckDriverTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * savedStateHandle comes first. The place use cases go through placeRepository()
         * providers; the recent-list use cases go through DriverRepositoryImpl.
         */
        private io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchViewModel locationSearchViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchViewModel(
                    savedStateHandle,
                    app.di2.AutoCompleteSearchResultsUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.AutoCompleteSearchDetailUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.FetchFavoriteDestinationsUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.AddFavoriteDestinationUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.DeleteFavoriteDestinationUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.AddRecentListUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.FetchRecentListUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.DeleteRecentListUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.SetMyDestinationDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Reverse geocoding over a new place repository provider, plus the destination-dispatch
         * setter.
         */
        private io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapViewModel locationMapViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapViewModel(
                    app.di2.ReverseGeocodeUseCaseFactory.create(s.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.SetMyDestinationDispatchUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Login gets the remote data source and the login repository directly, plus the location
         * repository that GetAvailableCountryInfo also reads.
         */
        private LoginViewModel loginViewModel() {
            DriverAppComponent s = singletonC;
            return new LoginViewModel(
                    s.driverRemoteDataSourceProvider.get(),
                    s.loginRepositoryProvider.get(),
                    s.preferenceStoreProvider.get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    LoginUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    GetAvailableCountryInfoUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider, s.locationRepositoryProvider).get(),
                    s.locationRepositoryProvider.get(),
                    s.appResourcesProvider.get(),
                    GetFaqUriUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider, s.locationRepositoryProvider).get());
        }

        /**
         * In OAuth login, the identifier check and the OTP request go through the login
         * repository; login and the driver fetch go through DriverRepositoryImpl.
         */
        private OAuthLoginViewModel oAuthLoginViewModel() {
            DriverAppComponent s = singletonC;
            return new OAuthLoginViewModel(
                    s.driverEventLoggerProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    CheckIdentifierUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider).get(),
                    RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    LoginUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.locationClientProvider.get());
        }

        /**
         * OTP check takes the saved state handle first, then shared singletons and three use
         * cases.
         */
        private OtpCheckViewModel otpCheckViewModel() {
            DriverAppComponent s = singletonC;
            return new OtpCheckViewModel(
                    savedStateHandle,
                    s.driverRepositoryImplProvider.get(),
                    s.loginRepositoryProvider.get(),
                    s.driverEventLoggerProvider.get(),
                    RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    s.locationClientProvider.get(),
                    s.preferenceStoreProvider.get(),
                    s.appResourcesProvider.get(),
                    LoginUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    UpdateAccountIdentifierUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Casts the logger to MultiSdkEventLogger. A logger of another type would throw
         * ClassCastException when this view model is built, not when the app starts.
         */
        private PhoneVerificationViewModel phoneVerificationViewModel() {
            DriverAppComponent s = singletonC;
            return new PhoneVerificationViewModel(
                    savedStateHandle,
                    GetAvailableCountryInfoUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider, s.locationRepositoryProvider).get(),
                    GetUserPersonalInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    s.appResourcesProvider.get(),
                    PhoneNumberUtilProviderFactory.create(s.contextProvider).get(),
                    s.driverRepositoryImplProvider.get(),
                    (MultiSdkEventLogger) s.driverEventLoggerProvider.get(),
                    RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    CheckSignupUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider).get(),
                    s.locationClientProvider.get());
        }

        private LoginLinkedAccountViewModel loginLinkedAccountViewModel() {
            DriverAppComponent s = singletonC;
            return new LoginLinkedAccountViewModel(
                    s.driverEventLoggerProvider.get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    CheckIdentifierUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider).get(),
                    LoginUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Policy URIs come through PolicyRepositoryFactory.create(), passed as a provider. The
         * authorise and personal-info use cases share the sign-up service singleton.
         */
        private SignUpPersonalInfoViewModel signUpPersonalInfoViewModel() {
            DriverAppComponent s = singletonC;
            return new SignUpPersonalInfoViewModel(
                    savedStateHandle,
                    s.driverRepositoryImplProvider.get(),
                    PreCheckSignupUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    GetPolicyUriUseCaseFactory.create(s.ioDispatcherProvider, s.locationRepositoryProvider, PolicyRepositoryFactory.create()).get(),
                    GetOblaVoAuthoriseUriUseCaseFactory.create(s.ioDispatcherProvider, s.oblaVoServiceProvider).get(),
                    GetOblaVoPersonalInfoUseCaseFactory.create(s.ioDispatcherProvider, s.oblaVoServiceProvider).get(),
                    s.appResourcesProvider.get());
        }

        /**
         * The US variant takes the login repository and none of the sign-up service use cases.
         */
        private SignUpPersonalInfoUSAViewModel signUpPersonalInfoUSAViewModel() {
            DriverAppComponent s = singletonC;
            return new SignUpPersonalInfoUSAViewModel(
                    savedStateHandle,
                    s.loginRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    PreCheckSignupUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    GetPolicyUriUseCaseFactory.create(s.ioDispatcherProvider, s.locationRepositoryProvider, PolicyRepositoryFactory.create()).get(),
                    s.appResourcesProvider.get());
        }

        /**
         * The sign-up use case gets a lambda that casts the logger to MultiSdkEventLogger each
         * time it is called.
         */
        private SignUpAdditionalViewModel signUpAdditionalViewModel() {
            DriverAppComponent s = singletonC;
            return new SignUpAdditionalViewModel(
                    savedStateHandle,
                    s.driverRepositoryImplProvider.get(),
                    s.loginRepositoryProvider.get(),
                    SignUpUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider,
                            () -> (MultiSdkEventLogger) s.driverEventLoggerProvider.get()).get(),
                    s.appResourcesProvider.get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.locationRepositoryProvider.get());
        }

        private SignUpLinkAccountViewModel signUpLinkAccountViewModel() {
            DriverAppComponent s = singletonC;
            return new SignUpLinkAccountViewModel(
                    UpdateAccountIdentifierUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        private UnavailableAccountInfoViewModel unavailableAccountInfoViewModel() {
            DriverAppComponent s = singletonC;
            return new UnavailableAccountInfoViewModel(
                    savedStateHandle,
                    s.appResourcesProvider.get(),
                    GetMetaDataUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Builds a composite uploader on each call: one upload and one send use case over the
         * remote data source, wrapped by UploadDriverDocumentUseCase3.
         */
        private driver.usecase.UploadDriverDocumentUseCase3 uploadCarModelDocumentUseCase() {
            DriverAppComponent s = singletonC;
            return new driver.usecase.UploadDriverDocumentUseCase3(s.ioDispatcherProvider.get(),
                    new driver.usecase.UploadDriverDocumentUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.SendDriverDocumentUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()));
        }

        /**
         * Document info wraps the contact, guide and document use cases, all constructed anew on
         * each call.
         */
        private driver.usecase.GetDocumentInfoUseCase documentInfoUseCase() {
            DriverAppComponent s = singletonC;
            return new driver.usecase.GetDocumentInfoUseCase(s.ioDispatcherProvider.get(),
                    new driver.usecase.GetDriverApplicationContactUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get(), s.appResourcesProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverDocumentUseCase2(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()));
        }

        /**
         * Vehicle search over a document repository made on each call from the error-handling API.
         */
        private app.document.usecase.GetSearchedVehicleListUseCase searchedVehicleListUseCase() {
            DriverAppComponent s = singletonC;
            return new app.document.usecase.GetSearchedVehicleListUseCase(s.ioDispatcherProvider.get(),
                    app.di2.DocumentRepositoryFactory.provideDocumentRepository(s.globalErrorHandlingApiProvider.get()));
        }

        /**
         * Registration setting constructs UploadDocumentSettingUseCase directly over the remote
         * data source.
         */
        private RegistrationSettingViewModel registrationSettingViewModel() {
            DriverAppComponent s = singletonC;
            return new RegistrationSettingViewModel(
                    savedStateHandle,
                    s.preferenceStoreProvider.get(),
                    s.loginRepositoryProvider.get(),
                    new UploadDocumentSettingUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()),
                    CheckOblaVoAvailableUseCaseFactory.create(s.ioDispatcherProvider, s.oblaVoServiceProvider).get(),
                    s.driverRepositoryImplProvider.get());
        }

        /**
         * Every chat use case reads OrderRepository except SaveLastChatPushMessage, which reads
         * DriverRepositoryImpl.
         */
        private ChatViewModel chatViewModel() {
            DriverAppComponent s = singletonC;
            return new ChatViewModel(
                    s.orderRepositoryProvider.get(),
                    GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    SetRemindPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    GetFailedMessageListUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    AddFailedMessageUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    DeleteFailedMessageListItemUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    SaveLastChatPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    GetProxyPhoneUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    SaveRideChatMessageUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
        }

        /**
         * CPF config comes from UseCaseModule, called with values already taken from the
         * providers.
         */
        private io.cyvenor.tada.driver.ui.history.HistoryListViewModel historyListViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.history.HistoryListViewModel(
                    app.di2.UseCaseModule.INSTANCE.providesGetCpfConfigUseCase(s.ioDispatcherProvider.get(), s.balanceRepositoryImplProvider.get(), s.driverRepositoryImplProvider.get()));
        }

        /**
         * DownloadRideHistory is the one use case here that runs over userDataRepositoryProvider.
         */
        private io.cyvenor.tada.driver.ui.history.HistoryViewModel historyViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.history.HistoryViewModel(
                    s.earningRideRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.appResourcesProvider.get(),
                    app.di2.GetHistoryRidesUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetWeeklyHistoryInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.DownloadRideHistoryUseCaseFactory.create(s.ioDispatcherProvider, s.userDataRepositoryProvider).get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        /**
         * History detail reads issue tickets, reservation status, the proxy phone and the help
         * centre URI through separate use cases.
         */
        private io.cyvenor.tada.driver.ui.history.HistoryDetailViewModel historyDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.history.HistoryDetailViewModel(
                    s.earningRideRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.deliveryRepositoryProvider.get(),
                    app.di2.GetRideIssueTicketUseCaseFactory.create(s.ioDispatcherProvider, s.issueTicketRepositoryImplProvider).get(),
                    app.di2.GetReservationRideStatusUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.appResourcesProvider.get(),
                    app.di2.GetProxyPhoneUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetHelpCenterUriUseCaseFactory.create(s.ioDispatcherProvider, s.appResourcesProvider, s.preferenceStoreProvider).get(),
                    s.priceFormatterProvider.get(),
                    app.di2.GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        private pelletor.ScheduledCallViewModel scheduledCallViewModel() {
            DriverAppComponent s = singletonC;
            return new pelletor.ScheduledCallViewModel(
                    app.di2.GetReservationUpComingUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.priceFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.revamp.balance.BalanceTabViewModel balanceTabViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.revamp.balance.BalanceTabViewModel(
                    app.di2.BalanceHistoryPagingUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.UseCaseModule.INSTANCE.providesGetCpfConfigUseCase(s.ioDispatcherProvider.get(), s.balanceRepositoryImplProvider.get(), s.driverRepositoryImplProvider.get()),
                    s.preferenceStoreProvider.get(),
                    s.priceFormatterProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        /**
         * carRentalApi builds a new document repository on each get(). The four booking use cases
         * share this provider object.
         */
        private io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalViewModel hourlyRentalViewModel() {
            DriverAppComponent s = singletonC;
            Provider<carrental.CarRentalApi> carRentalApi = () -> app.di2.DocumentRepositoryFactory.provideDocumentRepository(s.globalErrorHandlingApiProvider.get());
            return new io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalViewModel(
                    savedStateHandle,
                    s.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDocumentGuideUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()),
                    app.di2.RequestHourlyRentalUpdateUseCaseFactory.create(s.ioDispatcherProvider, carRentalApi).get(),
                    app.di2.CheckBookingConfirmationNumberUseCaseFactory.create(s.ioDispatcherProvider, carRentalApi).get(),
                    app.di2.SyncTribeBookingUseCaseFactory.create(s.ioDispatcherProvider, carRentalApi).get(),
                    app.di2.CancelTribeBookingUseCaseFactory.create(s.ioDispatcherProvider, carRentalApi).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    s.appResourcesProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.finish.PaymentViewModel paymentViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.finish.PaymentViewModel(
                    s.orderRepositoryProvider.get(),
                    s.earningRideRepositoryProvider.get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetBalanceForRideUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * The wallet-info factory receives an unbuilt CheckPinRegisterUseCaseFactory as its
         * provider; the wallet secret comes from UseCaseModule with resolved values.
         */
        private app.balance2.MyBalanceViewModel myBalanceViewModel() {
            DriverAppComponent s = singletonC;
            return new app.balance2.MyBalanceViewModel(
                    app.di2.GetWalletInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider,
                            app.di2.CheckPinRegisterUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider)).get(),
                    app.di2.RequestTransferUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.appResourcesProvider.get(),
                    app.di2.CheckCashOutMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetIrasDescriptionUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.OptInIrasUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.OptOutIrasUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetDocumentUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UseCaseModule.INSTANCE.providesGetWalletSecretUseCase(s.ioDispatcherProvider.get(), s.driverRepositoryImplProvider.get()),
                    app.di2.VerifyBankAccountInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.preferenceStoreProvider, s.appResourcesProvider).get(),
                    app.di2.GetTopUpWalletUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.CheckTopUpMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    s.preferenceStoreProvider.get(),
                    s.priceFormatterProvider.get(),
                    s.locationClientProvider.get(),
                    app.di2.PhoneNumberUtilProviderFactory.create(s.contextProvider).get());
        }

        private app.cpf.netearning.MyCPFViewModel myCPFViewModel() {
            DriverAppComponent s = singletonC;
            return new app.cpf.netearning.MyCPFViewModel(
                    app.di2.GetCpfMonthlyInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UseCaseModule.INSTANCE.providesGetCpfConfigUseCase(s.ioDispatcherProvider.get(), s.balanceRepositoryImplProvider.get(), s.driverRepositoryImplProvider.get()),
                    s.priceFormatterProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.loandetail.LoanDetailViewModel loanDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.loandetail.LoanDetailViewModel(
                    app.di2.GetLoanInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    s.appResourcesProvider.get(),
                    s.priceFormatterProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        /**
         * The revamped and the older balance detail view models take the same balance and mission
         * use cases; their argument order and formatters differ.
         */
        private io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailViewModel balanceDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailViewModel(
                    app.di2.GetBalanceDetailUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.appResourcesProvider, s.preferenceStoreProvider, s.dateTimeLocalizeFormatterProvider).get(),
                    app.di2.GetMissionDetailUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider, s.trueTimeDataSourceProvider, s.preferenceStoreProvider).get(),
                    s.driverRepositoryImplProvider.get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.priceFormatterProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailViewModel oldBalanceDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailViewModel(
                    s.driverRepositoryImplProvider.get(),
                    app.di2.GetBalanceDetailUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.appResourcesProvider, s.preferenceStoreProvider, s.dateTimeLocalizeFormatterProvider).get(),
                    app.di2.GetMissionDetailUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider, s.trueTimeDataSourceProvider, s.preferenceStoreProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
        }

        /**
         * PIN confirm gets the OTP request, liability payment, transfer and driver fetch use
         * cases, plus the logger and the location client.
         */
        private io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinViewModel walletConfirmPinViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinViewModel(
                    s.driverRepositoryImplProvider.get(),
                    app.di2.RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.PayLiabilityUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.RequestTransferUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.driverEventLoggerProvider.get(),
                    s.locationClientProvider.get());
        }

        private io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelViewModel advancedCancelViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelViewModel(
                    s.appResourcesProvider.get(),
                    s.preferenceStoreProvider.get(),
                    app.di2.GetAvailableCancelReasonUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.CheckCancelWarningUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ReservationCancelUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get());
        }

        private io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelViewModel walletLiabilityChannelViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelViewModel(
                    s.driverRepositoryImplProvider.get(),
                    app.di2.PayLiabilityUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get());
        }

        private io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelViewModel walletTopUpChannelViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelViewModel(
                    app.di2.CheckTopUpMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get());
        }

        private io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkViewModel checkTopUpDeeplinkViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkViewModel(
                    savedStateHandle,
                    app.di2.GetBalanceInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider).get());
        }

        /**
         * Both deeplink use cases read paymentTopUpRepositoryImplProvider.
         */
        private io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelViewModel topUpChannelViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelViewModel(
                    app.di2.CheckTopUpMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetAbaPayTopUpDeeplinkUseCaseFactory.create(s.ioDispatcherProvider, s.paymentTopUpRepositoryImplProvider).get(),
                    app.di2.GetWingTopUpDeeplinkUseCaseFactory.create(s.ioDispatcherProvider, s.paymentTopUpRepositoryImplProvider).get(),
                    s.preferenceStoreProvider.get());
        }

        private io.cyvenor.tada.driver.ui.inbox.list.NewsAndNoticesViewModel newsAndNoticesViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.inbox.list.NewsAndNoticesViewModel(
                    app.di2.GetInboxListAndRecordUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider, s.appResourcesProvider).get(),
                    app.di2.GetNewsUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider, s.driverRemoteDataSourceProvider).get());
        }

        private io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailViewModel newsDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailViewModel(
                    savedStateHandle,
                    app.di2.GetNewsDetailUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider, s.driverRemoteDataSourceProvider).get(),
                    app.di2.RecordNewsDetailActionClickUseCaseFactory.create(s.ioDispatcherProvider, s.inboxRepositoryImplProvider).get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeViewModel shareReferralNoticeViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeViewModel(
                    GetFaqUriUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider, s.locationRepositoryProvider).get(),
                    app.di2.GetReferralBodyInfoUseCaseFactory.create(s.ioDispatcherProvider, s.locationRepositoryProvider, s.referralNoticeSourceProvider).get());
        }

        /**
         * Takes the referral source itself rather than a use case over it.
         */
        private io.cyvenor.tada.driver.ui.referral.ShareReferralInviteViewModel shareReferralInviteViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.referral.ShareReferralInviteViewModel(
                    s.preferenceStoreProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.referralNoticeSourceProvider.get());
        }

        private io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralViewModel shareReferralMyReferralViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralViewModel(
                    savedStateHandle,
                    s.preferenceStoreProvider.get(),
                    app.di2.GetReferralCodeInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetReferralCodeInfoPageUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.SendPushCompleteFirstTripUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        private io.cyvenor.tada.driver.ui.ralvavo.RalvaVoViewModel ralvaVoViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.ralvavo.RalvaVoViewModel(
                    app.di2.GetUnreadMissionUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider, s.preferenceStoreProvider).get(),
                    app.di2.GetMissionListUseCaseFactory.create(s.ioDispatcherProvider, s.missionRepositoryProvider, s.trueTimeDataSourceProvider, s.preferenceStoreProvider).get());
        }

        /**
         * The reservation detail gets its own ChatManager from a new ChatManagerModule, like
         * ChatActivity.
         */
        private io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailViewModel pelleTorDetailViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailViewModel(
                    new ChatManagerModule().providesChatManager(s.preferenceStoreProvider.get()),
                    s.orderRepositoryProvider.get(),
                    s.driverRepositoryImplProvider.get(),
                    s.appResourcesProvider.get(),
                    s.preferenceStoreProvider.get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ReservationAcceptPreflightUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.ReservationAcceptUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.ReservationConfirmUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.UpdateRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.UpdateUpcomingRideCheckTimeUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.GetProxyPhoneUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    app.di2.SaveLastChatPushMessageUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.priceFormatterProvider.get(),
                    app.di2.ValidLastChatPushMessageDuplicateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryProvider).get(),
                    app.di2.GetDailyHealthDeclarationStateUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    s.driverEventLoggerProvider.get(),
                    s.dateTimeLocalizeFormatterProvider.get());
        }

        private io.cyvenor.tada.driver.ui.wallet.WalletViewModel walletViewModel() {
            DriverAppComponent s = singletonC;
            // walletInfo is used twice: built once for the view model, and handed as a provider to
            // UpdateBankAccountInfoUseCaseFactory.
            javax.inject.Provider<balance.usecase.GetWalletInfoUseCase> walletInfo = app.di2.GetWalletInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.driverRepositoryImplProvider,
                    app.di2.CheckPinRegisterUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider));
            return new io.cyvenor.tada.driver.ui.wallet.WalletViewModel(
                    s.balanceRepositoryImplProvider.get(),
                    walletInfo.get(),
                    app.di2.RequestOtpUseCaseFactory.create(s.ioDispatcherProvider, s.loginRepositoryProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.RequestTransferUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.appResourcesProvider.get(),
                    app.di2.PhoneNumberUtilProviderFactory.create(s.contextProvider).get(),
                    app.di2.UseCaseModule.INSTANCE.providesGetWalletSecretUseCase(s.ioDispatcherProvider.get(), s.driverRepositoryImplProvider.get()),
                    app.di2.UpdateBankAccountInfoUseCaseFactory.create(s.ioDispatcherProvider, walletInfo, s.driverRepositoryImplProvider).get(),
                    app.di2.VerifyBankAccountInfoUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider, s.preferenceStoreProvider, s.appResourcesProvider).get(),
                    app.di2.GetAbaPayTopUpDeeplinkUseCaseFactory.create(s.ioDispatcherProvider, s.paymentTopUpRepositoryImplProvider).get(),
                    app.di2.GetWingTopUpDeeplinkUseCaseFactory.create(s.ioDispatcherProvider, s.paymentTopUpRepositoryImplProvider).get(),
                    app.di2.CheckCashOutMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetIrasDescriptionUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.OptInIrasUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.OptOutIrasUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetTopUpWalletUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    app.di2.GetDocumentUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.CheckTopUpMaintenanceUseCaseFactory.create(s.ioDispatcherProvider, s.balanceRepositoryImplProvider).get(),
                    s.preferenceStoreProvider.get(),
                    s.driverEventLoggerProvider.get(),
                    s.locationClientProvider.get(),
                    s.priceFormatterProvider.get());
        }

        private ui.booking.WaitingCallViewModel waitingCallViewModel() {
            DriverAppComponent s = singletonC;
            return new ui.booking.WaitingCallViewModel(
                    app.di2.GetReservationJobSearchUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.priceFormatterProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider).get(),
                    s.locationClientProvider.get(),
                    app.di2.UpdateLatestAdvCheckTimeUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider).get());
        }

        private io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeViewModel driverTutorialWelcomeViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeViewModel(
                    app.di2.SkipTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider).get(),
                    app.di2.GetDriverTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider).get());
        }

        /**
         * The question and declaration view models each take a SubmitTutorial use case built
         * separately.
         */
        private io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionViewModel driverTutorialQuestionViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionViewModel(
                    app.di2.SubmitTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider).get());
        }

        private io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationViewModel driverTutorialDeclarationViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationViewModel(
                    app.di2.SubmitTutorialUseCaseFactory.create(s.ioDispatcherProvider, s.tutorialRepositoryImplProvider).get());
        }

        /**
         * Constructs GetDriverDocumentUseCase directly over the remote data source.
         */
        private io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoViewModel personalInfoViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoViewModel(
                    app.di2.CheckWithdrawalAvailableUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.GetSupportEmailUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.appResourcesProvider).get(),
                    new driver.usecase.GetDriverDocumentUseCase(s.ioDispatcherProvider.get(), s.driverRemoteDataSourceProvider.get()),
                    s.appResourcesProvider.get(),
                    app.di2.GetMyRateUseCaseFactory.create(s.ioDispatcherProvider, s.rateRepositoryImplProvider).get(),
                    app.di2.GetReferralNoticeInfoUseCaseFactory.create(s.ioDispatcherProvider, s.referralNoticeSourceProvider).get(),
                    app.di2.GetReferralCodeInfoUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    s.preferenceStoreProvider.get());
        }

        /**
         * Gets the deregister, online state and OAuth unlink use cases, plus a ChatManager from a
         * new module.
         */
        private io.cyvenor.tada.driver.ui.setting.PersonalViewModel personalViewModel() {
            DriverAppComponent s = singletonC;
            return new io.cyvenor.tada.driver.ui.setting.PersonalViewModel(
                    s.driverRepositoryImplProvider.get(),
                    GetDriverUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.DeregisterDeviceUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    new ChatManagerModule().providesChatManager(s.preferenceStoreProvider.get()),
                    s.preferenceStoreProvider.get(),
                    UpdateAccountIdentifierUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(s.ioDispatcherProvider, s.orderRepositoryProvider, s.driverRepositoryImplProvider, s.preferenceStoreProvider).get(),
                    app.di2.UnlinkOauthUseCaseFactory.create(s.ioDispatcherProvider, s.driverRepositoryImplProvider).get());
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new HashMap on each call. Values are method references or lambdas, so a view model
            // and its dependencies are built only when Hilt calls get() on its entry.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(SplashViewModel.class, this::splashViewModel);
            map.put(io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel.class, this::receivingViewModel);
            map.put(io.cyvenor.tada.driver.ui.receiving.ReceivingActViewModel.class, this::receivingActViewModel);
            map.put(io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentViewModel.class, this::receivingDetailFragmentViewModel);
            map.put(app.ui.base.DrawerViewModel.class, this::drawerViewModel);
            map.put(io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel.class, this::receivingDialogViewModel);
            // ReceivingDialogRegionState is registered like a view model and built from two
            // singletons.
            map.put(io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogRegionState.class, () -> new io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogRegionState(singletonC.driverRepositoryImplProvider.get(), singletonC.preferenceStoreProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogViewModel.class, this::b2bRideDialogViewModel);
            map.put(io.cyvenor.tada.driver.ui.dispatch.DispatchJobViewModel.class, this::dispatchJobViewModel);
            map.put(io.cyvenor.tada.driver.ui.driving.RideStatusState.class, this::rideStatusState);
            map.put(io.cyvenor.tada.driver.ui.delivery.DeliveryViewModel.class, this::deliveryViewModel);
            // The delivery cancel-or-fail screen gets three repositories, the logger, resources
            // and five use cases.
            map.put(io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailViewModel(
                    singletonC.deliveryRepositoryProvider.get(), singletonC.orderRepositoryProvider.get(), singletonC.preferenceStoreProvider.get(),
                    singletonC.driverEventLoggerProvider.get(), singletonC.appResourcesProvider.get(),
                    app.di2.GetAvailableCancelReasonUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.GetAvailableDeliveryFailReasonTypeUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get(),
                    app.di2.RequestBuildMessageTemplateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get(),
                    app.di2.CancelRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.GetDeliveryConfigUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get()));
            // DeliveryFailOrPickUpUseCaseFactory is given two unbuilt factories, pickup and fail,
            // as providers.
            map.put(app.delivery.pickup.DeliveryConfirmFormViewModel.class, () -> new app.delivery.pickup.DeliveryConfirmFormViewModel(
                    singletonC.preferenceStoreProvider.get(), singletonC.appResourcesProvider.get(),
                    app.di2.DeprecatedUpdateRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.DeliveryFailOrPickUpUseCaseFactory.create(singletonC.ioDispatcherProvider,
                            app.di2.DeliveryListPickupWithFileByIdRequestUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider),
                            app.di2.DeliveryListFailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider)).get(),
                    app.di2.GetAvailableDeliveryFailReasonTypeUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get(),
                    app.di2.DeliveryMoldPickupWithFileRequestUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get()));
            // The verify and fallback use cases are constructed directly with the resolved IO
            // dispatcher and the delivery repository.
            map.put(io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentViewModel(
                    new payment.RequestDeliveryPickupVerifyPaymentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.deliveryRepositoryProvider.get()),
                    new app.delivery.pickup.RequestDeliveryPickupVerifyPaymentFallback(singletonC.ioDispatcherProvider.get(), singletonC.deliveryRepositoryProvider.get())));
            map.put(io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel.class, this::welreTorViewModel);
            map.put(io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchViewModel.class, this::locationSearchViewModel);
            // LocationViewModel gets search results and search detail, each over its own
            // placeRepository() provider.
            map.put(io.cyvenor.tada.driver.ui.LocationViewModel.class, () -> new io.cyvenor.tada.driver.ui.LocationViewModel(
                    app.di2.AutoCompleteSearchResultsUseCaseFactory.create(singletonC.ioDispatcherProvider, placeRepository()).get(),
                    app.di2.AutoCompleteSearchDetailUseCaseFactory.create(singletonC.ioDispatcherProvider, placeRepository()).get()));
            map.put(io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInViewModel(
                    singletonC.deliveryRepositoryProvider.get(), singletonC.driverRepositoryImplProvider.get(), singletonC.preferenceStoreProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapViewModel.class, this::locationMapViewModel);
            map.put(io.cyvenor.tada.driver.ui.gps.FavoriteNavigationViewModel.class, () -> new io.cyvenor.tada.driver.ui.gps.FavoriteNavigationViewModel(singletonC.preferenceStoreProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeViewModel.class, this::driverTutorialWelcomeViewModel);
            // These tutorial view models take no arguments, so constructor references serve as
            // providers.
            map.put(io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroViewModel.class, io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroViewModel::new);
            map.put(io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionViewModel.class, this::driverTutorialQuestionViewModel);
            map.put(io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationViewModel.class, this::driverTutorialDeclarationViewModel);
            map.put(io.cyvenor.tada.driver.ui.tutorial.video.TutorialContentViewModel.class, io.cyvenor.tada.driver.ui.tutorial.video.TutorialContentViewModel::new);
            map.put(io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoViewModel.class, this::personalInfoViewModel);
            map.put(io.cyvenor.tada.driver.ui.setting.PersonalViewModel.class, this::personalViewModel);
            map.put(io.cyvenor.tada.driver.ui.setting.SettingViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.SettingViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.loginRepositoryProvider.get(), singletonC.preferenceStoreProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get())));
            // The car-model view models for each region share one shape: the driver repository;
            // document, guide and contact use cases constructed directly; the composite uploader;
            // and vehicle search. Each helper call builds new instances.
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.TuktukCarModelViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.TuktukCarModelViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.CambodiaCarViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.CambodiaCarViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            // The Cambodian bike model also takes SubmitChangeRequestsUseCase, placed just before
            // vehicle search.
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    new driver.usecase.SubmitChangeRequestsUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    searchedVehicleListUseCase()));
            // The Thai car and bike view models also take resources, second in their argument
            // list.
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarModelViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarModelViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarModelViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarModelViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            // The US car model takes GetDriverDocumentUseCase rather than
            // GetDriverDocumentUseCase2, and no guide or contact use case.
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.usa.CarModelUsaViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.usa.CarModelUsaViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            // Several document screens from here on start with savedStateHandle and end with
            // uploadCarModelDocumentUseCase().
            map.put(io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // The NRIC screen and ChangeProfilePictureEvent also take SendDriverDocumentUseCase in
            // addition to the composite uploader.
            map.put(io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    new driver.usecase.SendDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // Built with the same arguments as RegistrationDgNRICViewModel.
            map.put(io.cyvenor.tada.driver.ui.registration.licenseselect.ChangeProfilePictureEvent.class, () -> new io.cyvenor.tada.driver.ui.registration.licenseselect.ChangeProfilePictureEvent(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    new driver.usecase.SendDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(), singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(), singletonC.appResourcesProvider.get()));
            // The banking screen adds GetChangeApplicationTypeDocumentUseCase between the document
            // and guide use cases.
            map.put(io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetChangeApplicationTypeDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(), singletonC.appResourcesProvider.get()));
            // Uses documentInfoUseCase() in place of separate document, guide and contact use
            // cases.
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.CarModelViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.CarModelViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(), documentInfoUseCase(), uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicleownership.PersonalInfoUsaActions.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicleownership.PersonalInfoUsaActions(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // TaxiDetailPresenter gets documentInfoUseCase(), which already holds a guide use
            // case, and also a separate GetDocumentGuideUseCase.
            map.put(io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiDetailPresenter.class, () -> new io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiDetailPresenter(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(), documentInfoUseCase(),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // The key is a class named GetDriverStatusUseCase in the pdvl package, built like the
            // other document screens.
            map.put(io.cyvenor.tada.driver.ui.registration.pdvl.GetDriverStatusUseCase.class, () -> new io.cyvenor.tada.driver.ui.registration.pdvl.GetDriverStatusUseCase(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.tdvl.ProfilePictureViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.tdvl.ProfilePictureViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // The equipment screens take UpdateCarEquipmentUseCase instead of the uploader.
            map.put(io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgBabySeatViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgBabySeatViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.UpdateCarEquipmentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.equipment.EquipmentViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.equipment.EquipmentViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.UpdateCarEquipmentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    singletonC.appResourcesProvider.get()));
            // The DMV and police-clearance screens take no contact use case and end with
            // resources.
            map.put(io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.PoliceClearanceViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.PoliceClearanceViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            // VL expiry uses the sign-up service's authorise-URI and personal-info use cases
            // instead of document use cases.
            map.put(io.cyvenor.tada.driver.ui.registration.vlexpirydate.VlExpiryViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vlexpirydate.VlExpiryViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    GetOblaVoAuthoriseUriUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.oblaVoServiceProvider).get(),
                    GetOblaVoPersonalInfoUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.oblaVoServiceProvider).get(),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusViewModel(
                    savedStateHandle, singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            // The two vehicle-details view models take the same five values, in a different order.
            map.put(io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(), documentInfoUseCase(), uploadCarModelDocumentUseCase(), searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsViewModel(
                    singletonC.appResourcesProvider.get(), documentInfoUseCase(), uploadCarModelDocumentUseCase(), singletonC.driverRepositoryImplProvider.get(), searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.OnlineStateViewModel.class, () -> new io.cyvenor.tada.driver.ui.OnlineStateViewModel(
                    app.di2.UpdateOnlineStateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider, singletonC.preferenceStoreProvider).get(),
                    singletonC.driverEventLoggerProvider.get()));
            // RideViewModel's timer reads the true-time source.
            map.put(io.cyvenor.tada.driver.ui.receiving.RideViewModel.class, () -> new io.cyvenor.tada.driver.ui.receiving.RideViewModel(
                    app.di2.GetNearbyRidesUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.RideTimerUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.trueTimeDataSourceProvider).get(),
                    singletonC.orderRepositoryProvider.get(), singletonC.driverRepositoryImplProvider.get()));
            map.put(app.messageview.RateViewModel.class, () -> new app.messageview.RateViewModel(singletonC.rateRepositoryImplProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(),
                    app.di2.GetChangeRequestDocumentsUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(),
                    app.di2.GetChangeApplicationTypeDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    new driver.usecase.SubmitChangeRequestsUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get())));
            map.put(io.cyvenor.tada.driver.ui.finish.OrderResultActViewModel.class, () -> new io.cyvenor.tada.driver.ui.finish.OrderResultActViewModel(
                    app.di2.UpdateRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(), singletonC.priceFormatterProvider.get()));
            // In order-result confirm, the balance use cases read both the balance repository and
            // the driver repository.
            map.put(io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmViewModel.class, () -> new io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmViewModel(
                    singletonC.driverEventLoggerProvider.get(), singletonC.preferenceStoreProvider.get(),
                    GetNearbyRidesUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.DeprecatedUpdateRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.GetBalanceForRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.ResetLackOfBalanceAlertUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider).get()));
            // The review screen takes the saved state handle first, then three rate or ride use
            // cases.
            map.put(io.cyvenor.tada.driver.ui.review.ReviewViewModel.class, () -> new io.cyvenor.tada.driver.ui.review.ReviewViewModel(savedStateHandle,
                    app.di2.GetReviewTagsUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.rateRepositoryImplProvider).get(),
                    app.di2.ReviewRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverEventLoggerProvider).get(),
                    app.di2.SkipRideReviewUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    singletonC.preferenceStoreProvider.get()));
            // The login and sign-up view models are built by the private factory methods above.
            map.put(LoginViewModel.class, this::loginViewModel);
            map.put(OAuthLoginViewModel.class, this::oAuthLoginViewModel);
            map.put(OtpCheckViewModel.class, this::otpCheckViewModel);
            map.put(PhoneVerificationViewModel.class, this::phoneVerificationViewModel);
            map.put(LoginLinkedAccountViewModel.class, this::loginLinkedAccountViewModel);
            map.put(SignUpPersonalInfoViewModel.class, this::signUpPersonalInfoViewModel);
            map.put(SignUpPersonalInfoUSAViewModel.class, this::signUpPersonalInfoUSAViewModel);
            map.put(SignUpAdditionalViewModel.class, this::signUpAdditionalViewModel);
            map.put(SignUpLinkAccountViewModel.class, this::signUpLinkAccountViewModel);
            map.put(UnavailableAccountInfoViewModel.class, this::unavailableAccountInfoViewModel);
            map.put(RegistrationSettingViewModel.class, this::registrationSettingViewModel);
            map.put(ChatViewModel.class, this::chatViewModel);
            map.put(io.cyvenor.tada.driver.ui.history.HistoryListViewModel.class, this::historyListViewModel);
            map.put(io.cyvenor.tada.driver.ui.history.HistoryViewModel.class, this::historyViewModel);
            map.put(io.cyvenor.tada.driver.ui.history.HistoryDetailViewModel.class, this::historyDetailViewModel);
            map.put(pelletor.ScheduledCallViewModel.class, this::scheduledCallViewModel);
            map.put(ui.booking.WaitingCallViewModel.class, this::waitingCallViewModel);
            map.put(io.cyvenor.tada.driver.ui.revamp.balance.BalanceTabViewModel.class, this::balanceTabViewModel);
            map.put(io.cyvenor.tada.driver.ui.finish.PaymentViewModel.class, this::paymentViewModel);
            map.put(io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalViewModel.class, this::hourlyRentalViewModel);
            map.put(io.cyvenor.tada.driver.ui.finish.OrderResultViewModel.class, () -> new io.cyvenor.tada.driver.ui.finish.OrderResultViewModel(
                    app.di2.GetBalanceForRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(app.balance2.MyBalanceViewModel.class, this::myBalanceViewModel);
            map.put(app.cpf.netearning.MyCPFViewModel.class, this::myCPFViewModel);
            map.put(io.cyvenor.tada.driver.ui.loandetail.LoanDetailViewModel.class, this::loanDetailViewModel);
            map.put(io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailViewModel.class, this::balanceDetailViewModel);
            map.put(io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailViewModel.class, this::oldBalanceDetailViewModel);
            map.put(io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinViewModel.class, this::walletConfirmPinViewModel);
            map.put(io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelViewModel.class, this::advancedCancelViewModel);
            map.put(io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelViewModel.class, this::walletLiabilityChannelViewModel);
            map.put(io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelViewModel.class, this::walletTopUpChannelViewModel);
            map.put(io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkViewModel.class, this::checkTopUpDeeplinkViewModel);
            map.put(io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelViewModel.class, this::topUpChannelViewModel);
            map.put(io.cyvenor.tada.driver.ui.wallet.WalletViewModel.class, this::walletViewModel);
            map.put(io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailViewModel.class, this::pelleTorDetailViewModel);
            map.put(io.cyvenor.tada.driver.ui.ralvavo.RalvaVoViewModel.class, this::ralvaVoViewModel);
            map.put(io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeViewModel.class, this::shareReferralNoticeViewModel);
            map.put(io.cyvenor.tada.driver.ui.referral.ShareReferralInviteViewModel.class, this::shareReferralInviteViewModel);
            map.put(io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralViewModel.class, this::shareReferralMyReferralViewModel);
            map.put(io.cyvenor.tada.driver.ui.inbox.list.NewsAndNoticesViewModel.class, this::newsAndNoticesViewModel);
            map.put(io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailViewModel.class, this::newsDetailViewModel);
            // The emergency contact, birth date, gender and email screens edit the driver model
            // through EditDriverModelUseCase.
            map.put(io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactViewModel(
                    app.di2.GetDriverUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.EditDriverModelUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            // Both the status check and the report use case take unbuilt factories; the report one
            // gets an UpdateRide factory and a GetBalanceForRide factory.
            map.put(io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpViewModel.class, () -> new io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpViewModel(
                    savedStateHandle,
                    app.di2.UpdateRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    singletonC.orderRepositoryProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    app.di2.CheckQrPaymentStatusUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.paymentTopUpRepositoryImplProvider,
                            app.di2.GetBalanceForRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider)).get(),
                    app.di2.ReportQrPaymentUseCaseFactory.create(singletonC.ioDispatcherProvider,
                            app.di2.UpdateRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider),
                            app.di2.GetBalanceForRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider)).get(),
                    singletonC.priceFormatterProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureViewModel(
                    singletonC.appResourcesProvider.get(),
                    app.di2.GetProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.SubmitProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.SuggestionViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.SuggestionViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.ReportSubmitOpinionUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.issueTicketRepositoryImplProvider).get()));
            // UploadDocumentUseCaseFactory is created three times here: once built directly, and
            // once nested as a provider in each of the profile-picture and driver-document upload
            // factories.
            map.put(io.cyvenor.tada.driver.ui.registration.RegistrationViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.RegistrationViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    app.di2.GetSupportEmailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UploadProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider,
                            app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider)).get(),
                    app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UploadDriverDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider,
                            () -> new driver.usecase.UploadDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                            app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider)).get(),
                    app.di2.GetDriverDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    searchedVehicleListUseCase(),
                    app.di2.UpdateEquipmentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            // The registration-certificate use cases go through the domain DriverRepository, not
            // DriverRepositoryImpl.
            map.put(io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetRegistrationCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    singletonC.dateTimeLocalizeFormatterProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetBusinessCooperationAgreementUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.DownloadBusinessCooperationAgreementUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.SendEmailBusinessCooperationAgreementUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateViewModel(
                    app.di2.GetRegistrationCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.SubmitRegistrationCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.SendEmailRegistrationCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.DownloadRegistrationCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    singletonC.preferenceStoreProvider.get(),
                    singletonC.orderRepositoryProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetWithholdingTaxCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.SendEmailWithholdingTaxCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    app.di2.DownloadWithholdingTaxCertificateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    singletonC.dateTimeLocalizeFormatterProvider.get()));
            // The mission list view model gets the list, history page and featured-mission update
            // use cases over the mission repository.
            map.put(ralvavo.missionlist.MissionListViewModel.class, () -> new ralvavo.missionlist.MissionListViewModel(
                    app.di2.GetMissionListUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.missionRepositoryProvider, singletonC.trueTimeDataSourceProvider, singletonC.preferenceStoreProvider).get(),
                    app.di2.GetMissionHistoryListPageUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.missionRepositoryProvider, singletonC.preferenceStoreProvider).get(),
                    app.di2.UpdateFeaturedMissionUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.missionRepositoryProvider).get(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListViewModel.class, () -> new io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListViewModel(
                    app.di2.GetIssueTicketPageUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.issueTicketRepositoryImplProvider).get(),
                    app.di2.GetRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailViewModel.class, () -> new io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailViewModel(
                    app.di2.DeleteIssueTicketUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.issueTicketRepositoryImplProvider).get(),
                    app.di2.GetIssueTicketUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.issueTicketRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.support.SupportViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.support.SupportViewModel(
                    savedStateHandle,
                    app.di2.GetSafetyUriUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.locationRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetSupportContentUriUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.locationRepositoryProvider, PolicyRepositoryFactory.create(), singletonC.driverRepositoryProvider).get(),
                    app.di2.CheckSignedUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get()));
            // CheckDocumentCompleted receives a lambda that constructs a new
            // GetDriverDocumentUseCase on each get(), separate from the one passed directly.
            map.put(io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusViewModel.class, () -> new io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusViewModel(
                    singletonC.appResourcesProvider.get(),
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    app.di2.CheckDocumentCompletedUseCaseFactory.create(singletonC.ioDispatcherProvider,
                            () -> new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get())).get(),
                    app.di2.SubmitDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.driverEventLoggerProvider).get()));
            // The mission detail history use case nests the mission-detail and balance-detail
            // factories as providers.
            map.put(io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailViewModel.class, () -> new io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailViewModel(
                    app.di2.GetDriverMissionHistoryDetailUseCaseFactory.create(singletonC.ioDispatcherProvider,
                            app.di2.GetMissionDetailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.missionRepositoryProvider, singletonC.trueTimeDataSourceProvider, singletonC.preferenceStoreProvider),
                            app.di2.GetBalanceDetailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.appResourcesProvider, singletonC.preferenceStoreProvider, singletonC.dateTimeLocalizeFormatterProvider),
                            singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UpdateFeaturedMissionUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.missionRepositoryProvider).get(),
                    singletonC.appResourcesProvider.get(),
                    singletonC.priceFormatterProvider.get(),
                    singletonC.dateTimeLocalizeFormatterProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsViewModel(
                    singletonC.appResourcesProvider.get(),
                    documentInfoUseCase(),
                    uploadCarModelDocumentUseCase(),
                    singletonC.driverRepositoryImplProvider.get(),
                    searchedVehicleListUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    documentInfoUseCase(),
                    uploadCarModelDocumentUseCase(),
                    searchedVehicleListUseCase()));
            // TadaContactViewModel takes the remote data source directly.
            map.put(io.cyvenor.tada.driver.ui.setting.TadaContactViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.TadaContactViewModel(
                    singletonC.driverRemoteDataSourceProvider.get(),
                    app.di2.GetSupportEmailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    app.di2.ReportSubmitOpinionUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.issueTicketRepositoryImplProvider).get(),
                    app.di2.GetSafetyUriUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.locationRepositoryProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(ui.balance.BalanceViewModel.class, () -> new ui.balance.BalanceViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.CheckPinRegisterUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetBalanceInfoUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.balanceRepositoryImplProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.rotate.RotateImageViewModel.class, () -> new io.cyvenor.tada.driver.ui.rotate.RotateImageViewModel(
                    singletonC.driverRemoteDataSourceProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.cancellation.CancelReasonViewModel.class, () -> new io.cyvenor.tada.driver.ui.cancellation.CancelReasonViewModel(
                    singletonC.orderRepositoryProvider.get(),
                    singletonC.preferenceStoreProvider.get(),
                    singletonC.driverEventLoggerProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetAvailableCancelReasonUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.ReservationCancelUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.CancelRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetTargetRouteUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportViewModel(
                    singletonC.preferenceStoreProvider.get(),
                    app.di2.ProvideDeliverySupportInfoUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofViewModel(
                    savedStateHandle,
                    app.di2.UpdateDeliveryReturnUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserViewModel.class, () -> new io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserViewModel(
                    app.di2.CreateRouteUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.deliveryRepositoryProvider).get()));
            // The ETA cache delegate is built from two unbuilt factories: the chosen-message check
            // and the add-message use case.
            map.put(io.cyvenor.tada.driver.ui.driving.etapage.EtaViewModel.class, () -> new io.cyvenor.tada.driver.ui.driving.etapage.EtaViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.orderRepositoryProvider.get(),
                    app.di2.EtaMessageCacheDelegateFactory.create(singletonC.ioDispatcherProvider, app.di2.IsEtaMessageChosenUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider), app.di2.AddEtaMessageForRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider)).get(),
                    app.di2.IsB2bRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.ClearB2bRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.history.supportpage.SupportViewModel.class, () -> new io.cyvenor.tada.driver.ui.history.supportpage.SupportViewModel(
                    singletonC.driverRepositoryImplProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialViewModel.class, () -> new io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialViewModel(
                    app.di2.InboxTutorialCompleteUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.inboxRepositoryImplProvider).get()));
            // Issue report gets the saved state, resources, the login repository and a sign-up
            // report use case.
            map.put(io.cyvenor.tada.driver.ui.issuereport.IssueReportViewModel.class, () -> new io.cyvenor.tada.driver.ui.issuereport.IssueReportViewModel(
                    savedStateHandle,
                    singletonC.appResourcesProvider.get(),
                    singletonC.loginRepositoryProvider.get(),
                    app.di2.ReportSignupUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.issueTicketRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            // The document screens from here on use the app.di2 factories for their document and
            // guide use cases instead of direct constructors.
            map.put(io.cyvenor.tada.driver.ui.registration.hkid.DriverDocumentViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.hkid.DriverDocumentViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverApplicationContactUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.nric.RegistrationNricViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.nric.RegistrationNricViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.appResourcesProvider.get(),
                    app.di2.GetSupportEmailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    uploadCarModelDocumentUseCase()));
            // The profile picture screen takes savedStateHandle first and resources last, with the
            // upload factory nested inside the profile-picture upload factory.
            map.put(io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureViewModel(
                    savedStateHandle,
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverApplicationContactUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UploadProfilePictureDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider)).get(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseViewModel(
                    savedStateHandle,
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDocumentGuideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetDriverApplicationContactUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get(),
                    uploadCarModelDocumentUseCase(),
                    singletonC.appResourcesProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetDriverDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UploadDocumentUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            // Account withdrawal gets the withdrawal, deregister, online state and refresh-token
            // deletion use cases, plus a ChatManager from a new module.
            map.put(io.cyvenor.tada.driver.ui.setting.AccountWithdrawalViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.AccountWithdrawalViewModel(
                    app.di2.AccountWithdrawalUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.preferenceStoreProvider).get(),
                    app.di2.DeregisterDeviceUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.preferenceStoreProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider, singletonC.preferenceStoreProvider).get(),
                    app.di2.DeleteLongRefreshTokenUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.loginRepositoryProvider).get(),
                    singletonC.driverRepositoryImplProvider.get(),
                    singletonC.preferenceStoreProvider.get(),
                    new ChatManagerModule().providesChatManager(singletonC.preferenceStoreProvider.get())));
            map.put(io.cyvenor.tada.driver.ui.setting.SupportEmailViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.SupportEmailViewModel(
                    singletonC.appResourcesProvider.get(),
                    app.di2.GetSupportEmailUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider, singletonC.appResourcesProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthViewModel(
                    app.di2.EditDriverModelUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderViewModel(
                    app.di2.EditDriverModelUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailViewModel.class, () -> new io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailViewModel(
                    app.di2.EditDriverModelUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get()));
            map.put(io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationViewModel.class, () -> new io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationViewModel(
                    app.di2.ConfirmDailyHealthDeclarationRequestUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.UpdateOnlineStateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider, singletonC.preferenceStoreProvider).get(),
                    singletonC.driverRepositoryImplProvider.get()));
            // Driving detail gets ride, proxy phone, last chat push, nearby rides, finish ride and
            // duplicate-check use cases.
            map.put(io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailViewModel.class, () -> new io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailViewModel(
                    singletonC.preferenceStoreProvider.get(),
                    singletonC.orderRepositoryProvider.get(),
                    singletonC.driverRepositoryImplProvider.get(),
                    app.di2.GetRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.GetProxyPhoneUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider).get(),
                    app.di2.SaveLastChatPushMessageUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.GetNearbyRidesUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.FinishRideUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.orderRepositoryProvider, singletonC.driverRepositoryImplProvider).get(),
                    app.di2.ValidLastChatPushMessageDuplicateUseCaseFactory.create(singletonC.ioDispatcherProvider, singletonC.driverRepositoryProvider).get(),
                    singletonC.dateTimeLocalizeFormatterProvider.get()));
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.cardetail.RegistrationCarDetailViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.cardetail.RegistrationCarDetailViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.RegistrationNationalIdViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.RegistrationNationalIdViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.RegistrationTransportBusinessLicenseViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.RegistrationTransportBusinessLicenseViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail.RegistrationTukTukDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail.RegistrationTukTukDetailsViewModel(
                    singletonC.driverRepositoryImplProvider.get(),
                    new driver.usecase.GetDriverDocumentUseCase2(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDocumentGuideUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get()),
                    new driver.usecase.GetDriverApplicationContactUseCase(singletonC.ioDispatcherProvider.get(), singletonC.driverRemoteDataSourceProvider.get(), singletonC.appResourcesProvider.get()),
                    uploadCarModelDocumentUseCase()));
            map.put(io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsViewModel.class, () -> new io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsViewModel(
                    singletonC.driverRepositoryImplProvider.get(), singletonC.appResourcesProvider.get(), documentInfoUseCase(), uploadCarModelDocumentUseCase(), searchedVehicleListUseCase()));
            // The map is returned whole and not cached, so every call of getHiltViewModelMap
            // repeats all the puts.
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so the assisted map is empty.
            return Collections.emptyMap();
        }
    }

    /**
     * Ignores the view passed in and always builds an empty ViewCImpl.
     */
    private static final class ViewCBuilder implements ViewComponentImpl.ViewComponentBuilderImpl {
        @Override
        public ViewComponentBuilder view(View view) {
            return this;
        }

        @Override
        public ViewComponent build() {
            return new ViewCImpl();
        }
    }

    private static final class ViewCImpl extends ViewComponentImpl {
    }

    /**
     * The same applies to views inside fragments.
     */
    private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentImpl.ViewWithFragmentComponentBuilderImpl {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            return new ViewWithFragmentCImpl();
        }
    }

    private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentImpl {
    }
}
