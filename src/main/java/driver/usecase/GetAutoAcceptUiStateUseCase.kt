package driver.usecase

import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import app.messageview.OnlineState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import usecase.FlowUseCase

/**
 * AutoAccept の EntryPoint の UI State（OnlineState）を取得 <br>
 * <br>
 *  　◆ 全部の組み合わせ<br>
 *     AutoAcceptVisibleState が false : NotDisplayed<br>
 *      1）AutoAccept On : On<br>
 *      2）AutoAccept Off + Offline : OfflineOff<br>
 *      3）AutoAccept Off + Online : OnlineOff<br>
 */
class GetAutoAcceptUiStateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : FlowUseCase<Unit, OnlineState>(dispatcher) {

    /**
     * Emits a new state whenever any of the three flows changes. Every value is wrapped as a
     * success and never as an error. The destructuring relies on the flow order above.
     */
    override fun execute(parameters: Unit): Flow<Resource<OnlineState>> =
        combine(
            driverDataSource.autoAcceptVisibleState,
            driverDataSource.onlineState,
            driverDataSource.autoAccept
        ) { args: Array<Boolean> ->
            val (isAutoAcceptVisible, isOnline, isAutoAccept) = args
            // Order matters: hidden wins even when auto accept is on, and On outranks the online
            // state.
            when {
                !isAutoAcceptVisible -> OnlineState.NotDisplayed
                isAutoAccept -> OnlineState.On
                !isOnline -> OnlineState.OfflineOff
                else -> OnlineState.OnlineOff
            }
        }
            // Map into Resource
            .map { Resource.ResourceSuccess(it) }
}
