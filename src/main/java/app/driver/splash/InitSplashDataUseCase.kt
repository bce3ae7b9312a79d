/*
 * Works out where the splash screen leads next and stores that together with the app-version
 * update type. It first signs in anonymously with Firebase and checks maintenance, with a
 * five-second limit. Then it fetches the app version, the driver and nearby rides in parallel, and
 * fetches the last two only when signed in. The results are merged into a NextEvent in a fixed
 * priority order, and the outcome goes to driverDataSource.updateSplashInitDataState. Everything
 * runs under NonCancellable so that the caller's cancellation cannot skip that final store.
 */
package app.driver.splash

import app.driver.api.Resource
import app.driver.repository.DriverDataSource
import app.inbox.CheckMaintenanceUseCase
import com.google.firebase.auth.FirebaseAuth
import driver.usecase.DriverFetchUseCase
import driver.usecase.FetchAppVersionUseCase
import driver.usecase.RequirementState
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import usecase.CoroutineUseCase
import usecase.NearbyRidesUseCase2

class InitSplashDataUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverDataSource,
    private val fetchAppVersionUseCase: FetchAppVersionUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val checkMaintenanceUseCase: CheckMaintenanceUseCase
): CoroutineUseCase<InitSplashDataUseCase.Param, Unit>(dispatcher) {

    data class Param(val imei: String, val locale: String)

    override suspend fun execute(param: Param) {
        withContext(NonCancellable) {
            // Signs in anonymously before checking maintenance; gives up after 5 seconds
            val maintenanceCheck =
                withTimeoutOrNull(5_000) {
                    // On a failed sign-in only the failure listener resumes; the complete listener
                    // returns early. If nothing resumes within five seconds, maintenanceCheck
                    // becomes null.
                    suspendCancellableCoroutine { cancellableContinuation ->
                        FirebaseAuth.getInstance().signInAnonymously()
                            .addOnCompleteListener {
                                if (!it.isSuccessful) return@addOnCompleteListener
                                // checkMaintenanceUseCase suspends but the listener callback does
                                // not, so a coroutine in this NonCancellable scope calls it and
                                // resumes the continuation.
                                launch {
                                    cancellableContinuation.resume(
                                        checkMaintenanceUseCase(
                                            CheckMaintenanceUseCase.Param(
                                                imei = param.imei, locale = param.locale
                                            )
                                        )
                                    )
                                }
                            }
                            .addOnFailureListener {
                                cancellableContinuation.resume(Resource.ResourceError())
                            }
                    }
                }

            // These three async blocks start only after the maintenance check finishes or times
            // out.
            val appVersionCheck = async {
                fetchAppVersionUseCase(Unit)
            }
            val getMeResponse = async {
                // Signed-out users get null here, which the as? casts below turn into no driver
                // data.
                if (driverDataSource.isSignedIn()) {
                    getDriverUseCase(DriverFetchUseCase.Param(true))
                } else {
                    null
                }
            }
            val getNearbyRideResponse = async {
                if (driverDataSource.isSignedIn()) {
                    getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true))
                } else {
                    null
                }
            }

            // A timeout (null) is handled like an error: no maintenance screen.
            val maintenance = when (maintenanceCheck) {
                is Resource.ResourceSuccess -> maintenanceCheck.dataModel
                is Resource.ResourceError -> null
                Resource.ResourceLoading -> {
                    throw IllegalStateException("UseCase can not have loading state")
                }
                null -> null
            }?.let {
                // Maintenance data counts only when it blocks the user.
                if (it.isBlocked) {
                    it
                } else {
                    null
                }
            }

            val versionUpdate =
                when (val appVersionResponse = appVersionCheck.await()) {
                    is Resource.ResourceError -> {
                        // A failed version fetch maps to RequirementState.Deactivated rather than
                        // failing the whole splash.
                        RequirementState.Deactivated
                    }
                    is Resource.ResourceSuccess -> {
                        appVersionResponse.dataModel.updatePopupType
                    }
                    Resource.ResourceLoading -> {
                        throw IllegalStateException("UseCase can not have loading state")
                    }
                }

            // An error, a non-success result or a signed-out null all become null through as?.
            val me = getMeResponse.await() as? Resource.ResourceSuccess
            val nearbyRidesModel =
                (getNearbyRideResponse.await() as? Resource.ResourceSuccess)?.dataModel
            // Only true when the driver was fetched and hasDriverDocument is false. A missing
            // driver gives false.
            val hasNoLicense = me?.dataModel?.hasDriverDocument == false
            val ongoing = nearbyRidesModel?.ongoing
            // For example, an ongoing dispatch ride with dispatchRideAccept false gives true.
            val needToReadAd =
                ongoing !== null && ongoing.isDispatchRide && !ongoing.dispatchRideAccept

            // Order sets priority: maintenance wins over a missing document, which wins over
            // driving. For example, a blocked maintenance result gives Maintenance even while
            // driving.
            val moveToNext = when {
                maintenance !== null -> {
                    NextEvent.Maintenance(maintenance)
                }
                hasNoLicense -> {
                    NextEvent.Idle
                }
                driverDataSource.driving -> {
                    NextEvent.Driving(needToReadAd, nearbyRidesModel)
                }
                else -> {
                    NextEvent.Empty
                }
            }
            // Stored here rather than returned, since execute returns Unit.
            driverDataSource.updateSplashInitDataState(
                SplashInitState.UpdateRequired(
                    updatePopupType = versionUpdate,
                    nextEvent = moveToNext
                )
            )
        }
    }
}
