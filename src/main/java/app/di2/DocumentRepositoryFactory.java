/*
 * Turns a DriverApi into a CarRentalApi by way of RepositoryModule.provideDocumentRepository. The
 * DriverApi provider is resolved on each get(), and the factory throws if the module returns null.
 */
package app.di2;

import app.driver.api.DriverApi;
import carrental.CarRentalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentRepositoryFactory implements Factory<CarRentalApi> {
  private final Provider<DriverApi> client;

  public DocumentRepositoryFactory(Provider<DriverApi> client) {
    this.client = client;
  }

  public static DocumentRepositoryFactory create(Provider<DriverApi> client) {
    return new DocumentRepositoryFactory(client);
  }

  public static CarRentalApi provideDocumentRepository(DriverApi client) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDocumentRepository(client));
  }

  @Override
  public CarRentalApi get() {
    // One lookup per call; nothing here keeps the returned instance between calls.
    return provideDocumentRepository(client.get());
  }
}
