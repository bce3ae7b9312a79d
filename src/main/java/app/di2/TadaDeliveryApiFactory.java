package app.di2;

import app.driver.api.DeliveryApi;
import clients.Clients;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import networking.HttpClient;

/**
 * Builds DeliveryApi through HttpClientModule from an HttpClient and two Clients.Client instances.
 */
public final class TadaDeliveryApiFactory implements Factory<DeliveryApi> {
    private final Provider<HttpClient> retrofit;
    private final Provider<Clients.Client> okHttpClient;
    private final Provider<Clients.Client> okHttpClient2;

    /**
     * The two Clients.Client providers share a type, so reordering them compiles but swaps which
     * client fills each slot.
     */
    public TadaDeliveryApiFactory(Provider<HttpClient> retrofitProvider, Provider<Clients.Client> okHttpClientProvider, Provider<Clients.Client> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    public static TadaDeliveryApiFactory create(Provider<HttpClient> retrofitProvider, Provider<Clients.Client> okHttpClientProvider, Provider<Clients.Client> okHttpClient2Provider) {
        return new TadaDeliveryApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    /**
     * A null from HttpClientModule throws NullPointerException.
     */
    public static DeliveryApi provideTadaDeliveryApi(HttpClient retrofit, Clients.Client okHttpClient, Clients.Client okHttpClient2) {
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaDeliveryApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DeliveryApi get() {
        // Resolves all three providers every call.
        return provideTadaDeliveryApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
