/*
 * Resolves three providers on each get() and forwards them through provideTadaBasicApi, which
 * throws NullPointerException if the module returns null. TadaDeliveryApiFactory and
 * TadaErrorHandlingApiFactory take the same three provider types in the same order and differ only
 * in the module method and the returned type.
 */
package app.di2;

import app.driver.api.DriverApi2;
import retrofit2.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds DriverApi2 through HttpClientModule from an OkHttpClient and two Converter.Factory instances.
 */
public final class TadaBasicApiFactory implements Factory<DriverApi2> {
    /**
     * Named retrofit but holds the OkHttpClient provider, and it is the first module argument.
     */
    private final Provider<OkHttpClient> retrofit;
    /**
     * Named okHttpClient but holds a Converter.Factory provider, and it fills the second module
     * slot.
     */
    private final Provider<Converter.Factory> okHttpClient;
    private final Provider<Converter.Factory> okHttpClient2;

    /**
     * Both Converter.Factory providers share a type, so swapping them still compiles but silently
     * exchanges the clients. Keep okHttpClient before okHttpClient2.
     */
    public TadaBasicApiFactory(Provider<OkHttpClient> retrofitProvider,
                               Provider<Converter.Factory> okHttpClientProvider,
                               Provider<Converter.Factory> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    public static TadaBasicApiFactory create(Provider<OkHttpClient> retrofitProvider,
                                             Provider<Converter.Factory> okHttpClientProvider,
                                             Provider<Converter.Factory> okHttpClient2Provider) {
        return new TadaBasicApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    public static DriverApi2 provideTadaBasicApi(OkHttpClient retrofit,
                                                 Converter.Factory okHttpClient,
                                                 Converter.Factory okHttpClient2) {
        // Passes the three values to the module in parameter order, so the second parameter always
        // lands in the module's second slot.
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaBasicApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DriverApi2 get() {
        // get() reads the fields in declaration order, so the second provide parameter always
        // receives the okHttpClient value and the third receives the okHttpClient2 value.
        return provideTadaBasicApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
