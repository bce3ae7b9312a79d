package app.di2;

import app.driver.api.DriverApi2;
import clients.Clients;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import networking.HttpClient;

/**
 * Builds DriverApi2 through HttpClientModule from an HttpClient and two Clients.Client instances.
 */
public final class TadaBasicApiFactory implements Factory<DriverApi2> {
    private final Provider<HttpClient> retrofit;
    private final Provider<Clients.Client> okHttpClient;
    private final Provider<Clients.Client> okHttpClient2;

    /**
     * Both Clients.Client providers share a type, so swapping them still compiles but silently
     * exchanges the clients. Keep okHttpClient before okHttpClient2.
     */
    public TadaBasicApiFactory(Provider<HttpClient> retrofitProvider,
                               Provider<Clients.Client> okHttpClientProvider,
                               Provider<Clients.Client> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    public static TadaBasicApiFactory create(Provider<HttpClient> retrofitProvider,
                                             Provider<Clients.Client> okHttpClientProvider,
                                             Provider<Clients.Client> okHttpClient2Provider) {
        return new TadaBasicApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    /**
     * A null from HttpClientModule throws NullPointerException.
     */
    public static DriverApi2 provideTadaBasicApi(HttpClient retrofit,
                                                 Clients.Client okHttpClient,
                                                 Clients.Client okHttpClient2) {
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaBasicApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DriverApi2 get() {
        // All three providers are asked on each call.
        return provideTadaBasicApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
