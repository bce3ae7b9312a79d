/*
 * Supplies a DriverApi from HttpClientModule, built from an OkHttpClient and two Converter.Factory
 * values. It has the same shape as the basic and delivery API factories, and only the module
 * method and the returned type differ. get() resolves the three providers per call and forwards
 * them through provideTadaErrorHandlingApi, which throws if the module returns null.
 */
package app.di2;

import app.driver.api.DriverApi;
import retrofit2.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class TadaErrorHandlingApiFactory implements Factory<DriverApi> {
    /**
     * Named retrofit though typed OkHttpClient, and it is passed first.
     */
    private final Provider<OkHttpClient> retrofit;
    /**
     * This field and okHttpClient2 are both Converter.Factory providers, told apart only by
     * position.
     */
    private final Provider<Converter.Factory> okHttpClient;
    private final Provider<Converter.Factory> okHttpClient2;

    /**
     * The two Converter.Factory providers share a type, so swapping them compiles yet exchanges the
     * clients. Keep okHttpClient before okHttpClient2.
     */
    public TadaErrorHandlingApiFactory(Provider<OkHttpClient> retrofitProvider, Provider<Converter.Factory> okHttpClientProvider,
                                       Provider<Converter.Factory> okHttpClient2Provider) {
        this.retrofit = retrofitProvider;
        this.okHttpClient = okHttpClientProvider;
        this.okHttpClient2 = okHttpClient2Provider;
    }

    public static TadaErrorHandlingApiFactory create(Provider<OkHttpClient> retrofitProvider,
                                                     Provider<Converter.Factory> okHttpClientProvider,
                                                     Provider<Converter.Factory> okHttpClient2Provider) {
        return new TadaErrorHandlingApiFactory(retrofitProvider, okHttpClientProvider, okHttpClient2Provider);
    }

    public static DriverApi provideTadaErrorHandlingApi(OkHttpClient retrofit,
                                                        Converter.Factory okHttpClient,
                                                        Converter.Factory okHttpClient2) {
        // The two Converter.Factory arguments keep their order from the parameter list into the
        // module call.
        return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaErrorHandlingApi(retrofit, okHttpClient, okHttpClient2));
    }

    @Override
    public DriverApi get() {
        // Each call resolves the providers again, so this class shares no client between calls.
        return provideTadaErrorHandlingApi(retrofit.get(), okHttpClient.get(), okHttpClient2.get());
    }
}
