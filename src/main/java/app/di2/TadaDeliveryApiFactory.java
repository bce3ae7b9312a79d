/*
 * Resolves all three providers on every get() and passes them to provideTadaDeliveryApi, whose
 * null check keeps a null DeliveryApi from reaching callers.
 */
package app.di2;

import app.driver.api.DeliveryApi;
import retrofit2.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds DeliveryApi through HttpClientModule from an OkHttpClient and two Converter.Factory instances.
 */
public final class TadaDeliveryApiFactory implements Factory<DeliveryApi> {
    /**
     * The retrofit field holds an OkHttpClient provider and is passed first in every call.
     */
    private final Provider<OkHttpClient> retrofit;
    private final Provider<Converter.Factory> okHttpClient;
    private final Provider<Converter.Factory> okHttpClient2;

    /**
     * The two Converter.Factory providers share a type, so reordering them compiles but swaps which
     * client fills each slot.
     */
    public TadaDeliveryApiFactory(Provider<OkHttpClient> retrofitProvider, Provider<Converter.Factory> okHttpClientProvider, Provider<Converter.Factory> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    /**
     * Forwards the three providers unchanged and in the same order, so the slot rule from the
     * constructor holds here too.
     */
    public static TadaDeliveryApiFactory create(Provider<OkHttpClient> retrofitProvider, Provider<Converter.Factory> okHttpClientProvider, Provider<Converter.Factory> okHttpClient2Provider) {
        return new TadaDeliveryApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    public static DeliveryApi provideTadaDeliveryApi(OkHttpClient retrofit, Converter.Factory okHttpClient, Converter.Factory okHttpClient2) {
        // A null from HttpClientModule raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaDeliveryApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DeliveryApi get() {
        // Makes three separate provider calls per get(), and this class keeps no client or
        // converter between calls.
        return provideTadaDeliveryApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
