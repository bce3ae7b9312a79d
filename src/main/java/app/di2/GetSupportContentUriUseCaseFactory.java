/*
 * Builds CreateSupportUriUseCase from four inputs: a CoroutineDispatcher, a LocationRepository, a
 * PolicyRepository and a DriverRepository. get() pulls all four from providers each time and
 * forwards them through a static method to UseCaseModule, which must return non-null.
 */
package app.di2;

import app.policy.usecase.CreateSupportUriUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.policy.repository.PolicyRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;

public final class GetSupportContentUriUseCaseFactory implements Factory<CreateSupportUriUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the LocationRepository passed to the module as its second argument.
     */
    private final Provider<LocationRepository> configProvider;

    /**
     * Yields the PolicyRepository passed as the third argument.
     */
    private final Provider<PolicyRepository> policyRepositoryProvider;

    /**
     * Yields the domain DriverRepository passed as the fourth argument.
     */
    private final Provider<DriverRepository> driverRepositoryProvider;

    /**
     * Stores the four providers without reading or null-checking them.
     */
    public GetSupportContentUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationRepository> configProvider,
            Provider<PolicyRepository> policyRepositoryProvider,
            Provider<DriverRepository> driverRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.policyRepositoryProvider = policyRepositoryProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
    }

    public static GetSupportContentUriUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationRepository> configProvider,
            Provider<PolicyRepository> policyRepositoryProvider,
            Provider<DriverRepository> driverRepositoryProvider) {
        return new GetSupportContentUriUseCaseFactory(dispatcherProvider, configProvider, policyRepositoryProvider, driverRepositoryProvider);
    }

    public static CreateSupportUriUseCase provideGetSupportContentUriUseCase(CoroutineDispatcher dispatcher,
            LocationRepository config, PolicyRepository policyRepository, DriverRepository driverRepository) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetSupportContentUriUseCase(dispatcher, config, policyRepository, driverRepository));
    }

    @Override
    public CreateSupportUriUseCase get() {
        // The four providers are read left to right on each call, matching the module's parameter
        // order.
        return provideGetSupportContentUriUseCase(dispatcherProvider.get(), configProvider.get(), policyRepositoryProvider.get(), driverRepositoryProvider.get());
    }
}
