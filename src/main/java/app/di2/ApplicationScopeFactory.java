/*
 * Turns a CoroutineDispatcher into a CoroutineScope through RepositoryModule, resolving the
 * dispatcher provider again on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  public ApplicationScopeFactory(Provider<CoroutineDispatcher> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call gets the dispatcher again and asks the module for a scope.
    return providesApplicationScope(scopeProvider.get());
  }

  public static ApplicationScopeFactory create(Provider<CoroutineDispatcher> scopeProvider) {
    return new ApplicationScopeFactory(scopeProvider);
  }

  public static CoroutineScope providesApplicationScope(CoroutineDispatcher scope) {
    // Throws NullPointerException if the module returns null, so no null scope is ever injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesApplicationScope(scope));
  }
}
