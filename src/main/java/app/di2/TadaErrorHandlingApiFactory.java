package app.di2;

import app.driver.api.DriverApi;
import clients.Clients;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import networking.HttpClient;

/**
 * Builds DriverApi through HttpClientModule. This is the same type RideRepositoryFactory consumes,
 * so changes here reach RideService.
 */
public final class TadaErrorHandlingApiFactory implements Factory<DriverApi> {
    private final Provider<HttpClient> retrofit;
    private final Provider<Clients.Client> okHttpClient;
    private final Provider<Clients.Client> okHttpClient2;

    /**
     * The two Clients.Client providers share a type, so swapping them compiles yet exchanges the
     * clients. Keep okHttpClient before okHttpClient2.
     */
    public TadaErrorHandlingApiFactory(Provider<HttpClient> retrofitProvider, Provider<Clients.Client> okHttpClientProvider,
                                       Provider<Clients.Client> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    public static TadaErrorHandlingApiFactory create(Provider<HttpClient> retrofitProvider,
                                                     Provider<Clients.Client> okHttpClientProvider,
                                                     Provider<Clients.Client> okHttpClient2Provider) {
        return new TadaErrorHandlingApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    /**
     * A null from HttpClientModule throws NullPointerException.
     */
    public static DriverApi provideTadaErrorHandlingApi(HttpClient retrofit,
                                                        Clients.Client okHttpClient,
                                                        Clients.Client okHttpClient2) {
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaErrorHandlingApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DriverApi get() {
        // All three providers are resolved each call.
        return provideTadaErrorHandlingApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
