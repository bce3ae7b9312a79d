package app.di2;

import app.compose.util.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.O_2;
import price.PriceDataSource;

/**
 * Supplies PriceFormatter. contextProvider holds a PriceDataSource provider, and the second
 * dependency is O_2, not the L_2 the use-case factories take.
 */
public final class PriceFormatterFactory implements Factory<PriceFormatter> {
  private final Provider<PriceDataSource> contextProvider;

  private final Provider<O_2> dispatcher;

  public PriceFormatterFactory(Provider<PriceDataSource> contextProvider,
                               Provider<O_2> dispatcher) {
    this.contextProvider = contextProvider;
    this.dispatcher = dispatcher;
  }

  @Override
  public PriceFormatter get() {
    return providePriceFormatter(contextProvider.get(), dispatcher.get());
  }

  public static PriceFormatterFactory create(Provider<PriceDataSource> contextProvider,
                                             Provider<O_2> dispatcher) {
    return new PriceFormatterFactory(contextProvider, dispatcher);
  }

  public static PriceFormatter providePriceFormatter(PriceDataSource context,
                                                     O_2 dispatcher) {
    // A null result from Disclaimer.INSTANCE becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(Disclaimer.INSTANCE.providePriceFormatter(context, dispatcher));
  }
}
