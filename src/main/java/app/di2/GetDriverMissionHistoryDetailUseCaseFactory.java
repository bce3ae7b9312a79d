/*
 * Builds a GetDriverMissionHistoryDetailUseCase for Dagger from a CoroutineDispatcher, two other
 * use cases (GetMissionDetailUseCase and BalanceDetailUseCase) and a DriverRepositoryImpl. The
 * constructor stores a provider for each, and get() reads all four in that order. The static
 * provide method hands them to UseCaseModule and rejects a null result. Building this use case
 * therefore also asks the providers of the two inner use cases for their instances each time get()
 * runs.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import app.mission.GetDriverMissionHistoryDetailUseCase;
import app.mission.GetMissionDetailUseCase;
import balance.usecase.BalanceDetailUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDriverMissionHistoryDetailUseCaseFactory implements Factory<GetDriverMissionHistoryDetailUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the GetMissionDetailUseCase passed second to the module.
     */
    private final Provider<GetMissionDetailUseCase> missionHistoryRepositoryProvider;

    /**
     * Supplies the BalanceDetailUseCase passed third to the module.
     */
    private final Provider<BalanceDetailUseCase> missionRepositoryProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public GetDriverMissionHistoryDetailUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<GetMissionDetailUseCase> provider2,
            Provider<BalanceDetailUseCase> provider3,
            Provider<DriverRepositoryImpl> provider4) {
        this.dispatcherProvider = provider;
        this.missionHistoryRepositoryProvider = provider2;
        this.missionRepositoryProvider = provider3;
        this.driverRepositoryProvider = provider4;
    }

    public static GetDriverMissionHistoryDetailUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<GetMissionDetailUseCase> provider2,
            Provider<BalanceDetailUseCase> provider3,
            Provider<DriverRepositoryImpl> provider4) {
        return new GetDriverMissionHistoryDetailUseCaseFactory(provider, provider2, provider3, provider4);
    }

    /**
     * All four arguments go to the module unchanged and in this order. A null result throws
     * NullPointerException rather than being injected.
     */
    public static GetDriverMissionHistoryDetailUseCase providesGetDriverMissionHistoryDetailUseCase(
            CoroutineDispatcher coroutineDispatcher,
            GetMissionDetailUseCase getMissionDetailUseCase,
            BalanceDetailUseCase balanceDetailUseCase,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverMissionHistoryDetailUseCase(
                        coroutineDispatcher,
                        getMissionDetailUseCase,
                        balanceDetailUseCase,
                        driverRepositoryImpl));
    }

    @Override
    public GetDriverMissionHistoryDetailUseCase get() {
        // Java evaluates these arguments left to right, so a provider that throws stops the build
        // before the later providers are read.
        return providesGetDriverMissionHistoryDetailUseCase(this.dispatcherProvider.get(),
                this.missionHistoryRepositoryProvider.get(), this.missionRepositoryProvider.get(),
                this.driverRepositoryProvider.get());
    }
}
