/*
 * Binds EtaMessageRepository to a single EtaMessageCacheDelegate, which receives the two use cases
 * injected here and the Default dispatcher rather than the IO one.
 */
package app.di2

import app.delivery.AddEtaMessageForRideUseCase
import app.delivery.IsEtaMessageChosenUseCase
import app.dispatch.EtaMessageCacheDelegate
import app.dispatch.EtaMessageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object EtaMessageCacheModule {

    @Singleton
    @Provides
    fun provideEtaMessageCacheDelegate(
        @DefaultDispatcher dispatcher: CoroutineDispatcher,
        isEtaMessageChosenUseCase: IsEtaMessageChosenUseCase,
        addEtaMessageForRideUseCase: AddEtaMessageForRideUseCase
    ): EtaMessageRepository {
        // The argument order follows the delegate's constructor: the dispatcher first, then the
        // chosen-check use case, then the add use case.
        return EtaMessageCacheDelegate(
            dispatcher,
            isEtaMessageChosenUseCase,
            addEtaMessageForRideUseCase
        )
    }

}
