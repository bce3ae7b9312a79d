/*
 * Builds the DriverRepository from three inputs: a DriverApi, a DriverRepositoryImpl and a message
 * mapper. Each get() resolves the three providers in that order and passes them to
 * RepositoryModule, and the module's non-null result is returned.
 */
package app.di2;

import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import app.mapper.SendbirdMessageMapper;
import app.driver.repository.DriverRepositoryImpl;

public final class DriverRepositoryFactory implements Factory<DriverRepository> {
  private final Provider<DriverApi> client;

  /**
   * The localStore field supplies a DriverRepositoryImpl, which is passed to the module alongside
   * the API client.
   */
  private final Provider<DriverRepositoryImpl> localStore;

  /**
   * The cache field supplies the message mapper given as the module method's third argument.
   */
  private final Provider<SendbirdMessageMapper> cache;

  public DriverRepositoryFactory(Provider<DriverApi> client,
      Provider<DriverRepositoryImpl> localStore, Provider<SendbirdMessageMapper> cache) {
    this.client = client;
    this.localStore = localStore;
    this.cache = cache;
  }

  public static DriverRepositoryFactory create(Provider<DriverApi> client,
      Provider<DriverRepositoryImpl> localStore, Provider<SendbirdMessageMapper> cache) {
    return new DriverRepositoryFactory(client, localStore, cache);
  }

  public static DriverRepository provideDriverRepository(DriverApi client,
      DriverRepositoryImpl localStore, SendbirdMessageMapper cache) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDriverRepository(client, localStore, cache));
  }

  @Override
  public DriverRepository get() {
    return provideDriverRepository(client.get(), localStore.get(), cache.get());
  }
}
