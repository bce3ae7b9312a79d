/*
 * Supplies GetPolicyListUseCase by combining a CoroutineDispatcher, a LocationRepository and a
 * PolicyRepository. get() reads the three providers in that order and passes the values to
 * UseCaseModule.provideGetPolicyListUseCase. The static method of the same name wraps that call in
 * a non-null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.policy.repository.PolicyRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;
import app.policy.usecase.GetPolicyListUseCase;

public final class GetPolicyListUseCaseFactory implements Factory<GetPolicyListUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Holds the LocationRepository provider, the module's second argument.
   */
  private final Provider<LocationRepository> policyParamsProvider;

  /**
   * Holds the PolicyRepository provider, the module's third argument.
   */
  private final Provider<PolicyRepository> policyRepository;

  public GetPolicyListUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<LocationRepository> policyParamsProvider,
      Provider<PolicyRepository> policyRepository) {
    this.dispatcher = dispatcher;
    this.policyParamsProvider = policyParamsProvider;
    this.policyRepository = policyRepository;
  }

  @Override
  public GetPolicyListUseCase get() {
    return provideGetPolicyListUseCase(dispatcher.get(), policyParamsProvider.get(), policyRepository.get());
  }

  /**
   * Creates a new factory per call, storing the providers without resolving them.
   */
  public static GetPolicyListUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<LocationRepository> policyParamsProvider,
      Provider<PolicyRepository> policyRepository) {
    return new GetPolicyListUseCaseFactory(dispatcher, policyParamsProvider, policyRepository);
  }

  /**
   * Throws NullPointerException if the module returns null; otherwise it returns the module's
   * object unchanged.
   */
  public static GetPolicyListUseCase provideGetPolicyListUseCase(CoroutineDispatcher dispatcher,
      LocationRepository policyParamsProvider, PolicyRepository policyRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetPolicyListUseCase(dispatcher, policyParamsProvider, policyRepository));
  }
}
