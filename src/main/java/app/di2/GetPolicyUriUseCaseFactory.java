/*
 * Supplies GetPolicyUriUseCase from the same three inputs as the policy-list factory: a
 * CoroutineDispatcher, a LocationRepository and a PolicyRepository. It goes through
 * UseCaseModule.provideGetPolicyUriUseCase instead, and nothing is cached between get() calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.policy.repository.PolicyRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;
import app.policy.usecase.GetPolicyUriUseCase;

public final class GetPolicyUriUseCaseFactory implements Factory<GetPolicyUriUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * LocationRepository provider, passed to the module as its second argument.
   */
  private final Provider<LocationRepository> policyParamsProvider;

  /**
   * PolicyRepository provider, passed to the module as its third argument.
   */
  private final Provider<PolicyRepository> policyRepository;

  public GetPolicyUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<LocationRepository> policyParamsProvider,
      Provider<PolicyRepository> policyRepository) {
    this.dispatcher = dispatcher;
    this.policyParamsProvider = policyParamsProvider;
    this.policyRepository = policyRepository;
  }

  @Override
  public GetPolicyUriUseCase get() {
    // Providers are resolved left to right, so an exception from the CoroutineDispatcher provider stops the call
    // before the repositories are requested.
    return provideGetPolicyUriUseCase(dispatcher.get(), policyParamsProvider.get(), policyRepository.get());
  }

  /**
   * Only stores the providers. None of them runs until get().
   */
  public static GetPolicyUriUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<LocationRepository> policyParamsProvider,
      Provider<PolicyRepository> policyRepository) {
    return new GetPolicyUriUseCaseFactory(dispatcher, policyParamsProvider, policyRepository);
  }

  /**
   * Can be called directly with resolved values. The non-null check turns a null module result
   * into a NullPointerException.
   */
  public static GetPolicyUriUseCase provideGetPolicyUriUseCase(CoroutineDispatcher dispatcher,
      LocationRepository policyParamsProvider, PolicyRepository policyRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetPolicyUriUseCase(dispatcher, policyParamsProvider, policyRepository));
  }
}
