/*
 * Supplies a PolicyRepository with no inputs. create() always returns the single, lazily created
 * InstanceHolder instance. get() asks RepositoryModule.INSTANCE each time and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.policy.repository.PolicyRepository;

public final class PolicyRepositoryFactory implements Factory<PolicyRepository> {
  @Override
  public PolicyRepository get() {
    return providePolicyRepository();
  }

  public static PolicyRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyRepository providePolicyRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePolicyRepository());
  }

  private static final class InstanceHolder {
    private static final PolicyRepositoryFactory INSTANCE = new PolicyRepositoryFactory();
  }
}
