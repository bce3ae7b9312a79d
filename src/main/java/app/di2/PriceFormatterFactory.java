/*
 * get() resolves the PriceDataSource and then the CoroutineScope and forwards them through the
 * static providePriceFormatter. That call goes to RepositoryModule.INSTANCE, not UseCaseModule.
 * Each get() resolves both providers again, and the factory holds nothing beyond them.
 */
package app.di2;

import app.compose.util.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import price.PriceDataSource;

/**
 * Supplies PriceFormatter. contextProvider holds a PriceDataSource provider, and the second
 * dependency is CoroutineScope, not the CoroutineDispatcher the use-case factories take.
 */
public final class PriceFormatterFactory implements Factory<PriceFormatter> {
  private final Provider<PriceDataSource> contextProvider;

  private final Provider<CoroutineScope> dispatcher;

  public PriceFormatterFactory(Provider<PriceDataSource> contextProvider,
                               Provider<CoroutineScope> dispatcher) {
    this.contextProvider = contextProvider;
    this.dispatcher = dispatcher;
  }

  @Override
  public PriceFormatter get() {
    return providePriceFormatter(contextProvider.get(), dispatcher.get());
  }

  public static PriceFormatterFactory create(Provider<PriceDataSource> contextProvider,
                                             Provider<CoroutineScope> dispatcher) {
    return new PriceFormatterFactory(contextProvider, dispatcher);
  }

  /**
   * This static entry is for callers that already have a data source and a scope; the order, data
   * source then scope, follows the module method.
   */
  public static PriceFormatter providePriceFormatter(PriceDataSource context,
                                                     CoroutineScope dispatcher) {
    // A null result from RepositoryModule.INSTANCE becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePriceFormatter(context, dispatcher));
  }
}
