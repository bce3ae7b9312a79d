/*
 * Serves the driver app's delivery and ride calls by forwarding them to three remote clients,
 * either as Rx streams or as suspend functions. Each Rx method builds an anonymous
 * NetworkBoundResource whose loadRemote returns the client call, then returns asObservable, so
 * callers get the result wrapped in Resource. The suspend methods return the client's value
 * directly and let its exceptions reach the caller. The instance also keeps in-memory state that
 * all its callers share: a multipart form model, the last delivery config and the last delivery
 * tag response. Two methods listen on the Firebase Realtime Database node
 * v2/deliveries/ride/<rideId>. The long-lived one records its listener in a registry keyed by ride
 * id, and error, disposal and removeDbObserverListener each pass that id to the registry's delete.
 */
package app.driver.repository

import android.webkit.MimeTypeMap
import app.bank.display.FilePartFactory
import app.delivery2.UpdateKind
import app.driver.api.DeliveryApi
import app.driver.repository.DeliveryApi as DeliveryDataSource
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.AvailableDeliveryFailReason
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Maybe
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.cyvenor.tada.driver.model.CacheMultiPartModel
import io.cyvenor.tada.driver.model.DeliveryRequest
import io.cyvenor.tada.driver.model.FirebaseDeliveryConfirm
import io.cyvenor.tada.driver.model.param.BuildMessageTempleteParam
import io.cyvenor.tada.driver.model.param.CreateRouteParam
import io.cyvenor.tada.driver.model.param.DeliveryConfirmTransferOrderParam
import io.cyvenor.tada.driver.model.param.DeliveryDepositRideParam
import io.cyvenor.tada.driver.model.param.DeliveryIdParam
import io.cyvenor.tada.driver.model.param.DeliveryKeyInUpdateParam
import io.cyvenor.tada.driver.model.param.DeliveryPayParam
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentFallbackParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.param.RequestedRideCreateDto
import io.cyvenor.tada.driver.model.param.UpdateDeliveryMoldParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.param.WaitOrCheckAdminRideParam
import io.cyvenor.tada.driver.model.response.BuildMessageTempleteResponse
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import io.cyvenor.tada.driver.model.response.DeliveryKeyInResponse
import io.cyvenor.tada.driver.model.response.DeliveryPayFallbackRespone
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.DeliveryTagResponse
import io.cyvenor.tada.driver.model.response.PagedWarehouse
import io.cyvenor.tada.driver.model.response.RequestedRide
import io.cyvenor.tada.driver.model.response.RequestedRideResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import java.io.File
import timber.log.Timber

/**
 * Implements the repository-package DeliveryApi, imported under the alias DeliveryDataSource so
 * that its name does not clash with the api-package DeliveryApi client held in tadaDeliveryApi.
 * Ride routing and ride updates go through globalErrorHandlingApi, and the delivery config goes
 * through globalErrorHandlingBasicApi. Every other remote call goes through tadaDeliveryApi.
 */
class DeliveryRepository(
    private val globalErrorHandlingApi: DriverApi,
    internal val tadaDeliveryApi: DeliveryApi,
    private val globalErrorHandlingBasicApi: DriverApi2
) : DeliveryDataSource {

    /**
     * In-memory multipart form state that lives as long as this repository instance. It can be
     * read and replaced through the property itself or through getMultiPartData and
     * setMultiPartData, so every holder of the instance sees the same model.
     */
    var cacheMultiPartModel = CacheMultiPartModel()

    /**
     * Keyed by ride id; each entry pairs a database reference with the listener that
     * getFirebaseDeliveryConfirm attached to it.
     */
    private val firebaseObservers = DatabaseObserverRegistry()

    /**
     * Same pattern as every Rx method here: the client call is only created inside loadRemote, so
     * asObservable decides when the request is made.
     */
    fun assignRide(rideId: String):  Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryAssignRide(rideId)
            }
        }.asObservable()
    }

    /**
     * Cancels a delivery ride by id and emits the updated ride model.
     */
    fun cancelDeliveryRide(rideId: String): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryCancelRide(rideId)
            }
        }.asObservable()
    }

    fun checkPayment(deliveryId: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.checkPayment(deliveryId)
            }
        }.asObservable()
    }

    /**
     * Wraps the bare warehouse id in DeliveryConfirmTransferOrderParam, so the caller does not
     * build the request body.
     */
    fun confirmTransferOrder(deliveryId: String, warehouseId: String) : Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.confirmTransferOrder(deliveryId, DeliveryConfirmTransferOrderParam(warehouseId))
            }
        }.asObservable()
    }

    fun createPay(deliveryId: String, param: DeliveryPayParam): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.createPay(deliveryId, param)
            }
        }.asObservable()
    }

    fun createRequestedRide(param: RequestedRideCreateDto): Observable<Resource<RequestedRide>> {
        return object : NetworkBoundResource<RequestedRide>() {
            override fun loadRemote(): Observable<RequestedRide> {
                return tadaDeliveryApi.createRequestedRide(param)
            }
        }.asObservable()
    }

    /**
     * Uses globalErrorHandlingApi rather than the delivery client; createRouteAsSuspend below
     * calls the same client without the Resource wrapper.
     */
    fun createRoute(rideId: String, param: CreateRouteParam): Observable<Resource<RoutePolyLineResponse>> {
        return object : NetworkBoundResource<RoutePolyLineResponse>() {
            override fun loadRemote(): Observable<RoutePolyLineResponse> {
                return globalErrorHandlingApi.rideCreateRoute(rideId, param)
            }

        }.asObservable()
    }

    override suspend fun createRouteAsSuspend(rideId: String, param: CreateRouteParam): RoutePolyLineResponse {
        return globalErrorHandlingApi.createRouteAsSuspend(rideId, param)
    }

    /**
     * Emits Unit on success, because the endpoint returns no body worth modelling.
     */
    fun deleteKeyIn(keyInId: String): Observable<Resource<Unit>> {
        return object : NetworkBoundResource<Unit>() {
            override fun loadRemote(): Observable<Unit> {
                return tadaDeliveryApi.deleteKeyIn(keyInId)
            }
        }.asObservable()
    }

    /**
     * Suspend counterpart of failDeliveryList: it returns the failed deliveries directly instead
     * of a Resource stream.
     */
    suspend fun deliveryListFailAsSuspend(params: DeliveryFailParam): List<Delivery> {
        return tadaDeliveryApi.deliveryListFailAsSuspend(params)
    }

    /**
     * Both parts default to null, so a caller can send only the body, only files, or neither.
     */
    suspend fun deliveryListPickupWithFileByIdRequest(
            body: MultipartBody.Part? = null,
            files: List<MultipartBody.Part>? = null
    ): List<Delivery> {
        return tadaDeliveryApi.deliveryListPickupWithFileByIdRequest(body, files)
    }

    /**
     * Same shape as the by-id variant above, but forwarded to a different client endpoint.
     */
    suspend fun deliveryListPickupWithFileRequest(
            body: MultipartBody.Part? = null,
            files: List<MultipartBody.Part>? = null
    ): List<Delivery> {
        return tadaDeliveryApi.deliveryListPickupWithFileRequest(body, files)
    }

    /**
     * Part lists are passed through untouched; a caller builds the parts itself, for example with
     * prepareFilePart.
     */
    fun deliveryUpdatePriceWithFile(
            deliveryId: String,
            bodyParts: ArrayList<MultipartBody.Part>? = null,
            fileParts: ArrayList<MultipartBody.Part>? = null
    ): Observable<Resource<SimpleResponse>> {
        return object : NetworkBoundResource<SimpleResponse>() {
            override fun loadRemote(): Observable<SimpleResponse> {
                return tadaDeliveryApi.deliveryUpdatePriceWithFile(deliveryId, bodyParts, fileParts)
            }
        }.asObservable()
    }

    fun depositRide(rideId: String, param: DeliveryDepositRideParam): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryDepositRide(rideId, param)
            }
        }.asObservable()
    }

    fun failDelivery(deliveryId: String, params: DeliveryFailParam): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.deliveryFail(deliveryId, params)
            }
        }.asObservable()
    }

    /**
     * Multi-delivery form of failDelivery; the ids to fail travel inside DeliveryFailParam, so no
     * path id is passed.
     */
    fun failDeliveryList(params: DeliveryFailParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote() : Observable<List<Delivery>> {
                return tadaDeliveryApi.deliveryListFail(params)
            }
        }.asObservable()
    }

    fun fetchActiveRequestRide(): Observable<Resource<RequestedRideResponse>> {
        return object : NetworkBoundResource<RequestedRideResponse>() {
            override fun loadRemote(): Observable<RequestedRideResponse> {
                return tadaDeliveryApi.fetchActiveRequestRide()
            }
        }.asObservable()
    }

    /**
     * Sends the enum's value field to the client, not the enum itself, so what the client receives
     * depends on how UpdateKind defines value.
     */
    fun fetchKeyInMe(keyInType: UpdateKind): Observable<Resource<DeliveryKeyInResponse>> {
        return object : NetworkBoundResource<DeliveryKeyInResponse>() {
            override fun loadRemote(): Observable<DeliveryKeyInResponse> {
                return tadaDeliveryApi.fetchKeyInMe(keyInType.value)
            }
        }.asObservable()
    }

    /**
     * As in the Rx variants, a null part list is left out of the request.
     */
    override suspend fun finishDelivery(
            deliveryId: String,
            bodyParts: ArrayList<MultipartBody.Part>?,
            fileParts: ArrayList<MultipartBody.Part>?
    ): Delivery {
        // Forwards both part lists unchanged to the finish endpoint and returns the finished
        // delivery.
        return tadaDeliveryApi.deliveryFinish(deliveryId, bodyParts, fileParts)
    }

    /**
     * Delegates to the client's fail-or-cancel reason endpoint, so the phase value chooses which
     * reasons come back.
     */
    override suspend fun getAvailableDeliveryFailReasonTypes(phase: Int, lang: String, region: String): AvailableDeliveryFailReason {
        return tadaDeliveryApi.getAvailableDeliveryFailOrCancelReasonTypes(phase, lang, region)
    }

    override suspend fun getDeliveryConfig(shouldFetch: Boolean): DeliveryConfigResponse {
        // The cache is used only when shouldFetch is false and a config is already stored.
        // Example: first call with shouldFetch=false finds no cache, so it fetches and stores; a
        // second call with false returns the stored object; a call with true always fetches and
        // overwrites it. If the fetch throws, also is never reached and the previous cache stays.
        return cacheDeliveryConfig?.takeIf { shouldFetch.not() } ?: globalErrorHandlingBasicApi.getDeliveryConfigAsSuspend().also {
            cacheDeliveryConfig = it
        }
    }

    fun getDeliveryRequest(deliveryRequestId: String): Observable<Resource<DeliveryRequest>> {
        return object : NetworkBoundResource<DeliveryRequest>() {
            override fun loadRemote(): Observable<DeliveryRequest> {
                return tadaDeliveryApi.getDeliveryRequest(deliveryRequestId)
            }
        }.asObservable()
    }

    /**
     * Reads the ride node once: it emits the timestamp child when present, errors with
     * NoSuchElementException when the node exists but that child is missing or unreadable, and
     * completes empty when the node does not exist.
     */
    fun getDeliveryRideByIdFromFirebaseDataSource(deliveryRideId: String): Maybe<FirebaseDeliveryConfirm> {
        // Declared outside create so that both setCancellable and doOnComplete can reach the
        // attached listener to remove it.
        var listener: ValueEventListener? = null
        // The child path v2/deliveries holds a slash, so together with the next two children the
        // full path is v2/deliveries/ride/<deliveryRideId>.
        val firebaseRef = FirebaseDatabase.getInstance().reference
            .child("v2/deliveries")
            .child("ride")
            .child(deliveryRideId)

        return Maybe.create<FirebaseDeliveryConfirm> { emitter ->
            listener = firebaseRef.addValueEventListener(object: ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    Timber.i("Delivery> fetching delivery ride from firebase: ${snapshot.value}, exists: ${snapshot.exists()}")

                    // A value listener keeps firing on later changes, but a Maybe takes only one
                    // terminal event; later onDataChange calls after success are ignored by the
                    // emitter.
                    if (snapshot.exists()) {
                        // there is data for the ride
                        val remoteTimestamp = snapshot.child("timestamp").getValue(FirebaseDeliveryConfirm::class.java)
                        if (remoteTimestamp == null) {
                            emitter.onError(NoSuchElementException())
                            return
                        }
                        emitter.onSuccess(remoteTimestamp)
                    } else {
                        Timber.i("Delivery> fetching delivery ride from firebase: not exist")
                        emitter.onComplete()
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Skips the error once the subscriber is gone, so it is not delivered to a
                    // disposed emitter.
                    if (emitter.isDisposed) {
                        return
                    }
                    emitter.onError(error.toException())
                }
            })

            // Runs when the subscriber disposes and after a terminal event, so the listener does
            // not stay attached to the node after success or error.
            emitter.setCancellable {
                Timber.i("Delivery> fetching delivery ride from firebase: cancelled")
                listener?.let { firebaseRef.removeEventListener(it) }
            }
        }.doOnComplete {
            Timber.i("Delivery> fetching delivery ride from firebase: completed")
            listener?.let { firebaseRef.removeEventListener(it) }
        }
    }

    /**
     * Unlike the Maybe version, this stream emits the timestamp on every change to the ride node
     * and never completes by itself. A missing node or a missing timestamp child both end it with
     * NoSuchElementException.
     */
    fun getFirebaseDeliveryConfirm(rideId: String): Observable<FirebaseDeliveryConfirm> {
        val firebaseRef = FirebaseDatabase.getInstance().reference
                .child("v2/deliveries")
                .child("ride")
                .child(rideId)

        return Observable.create<FirebaseDeliveryConfirm> { emitter ->
            val listener = firebaseRef.addValueEventListener(object: ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    Timber.i("Delivery> fetching delivery ride from firebase: ${snapshot.value}, exists: ${snapshot.exists()}")
                    val remoteTimestamp = snapshot.child("timestamp").getValue(FirebaseDeliveryConfirm::class.java)

                    if (remoteTimestamp == null) {
                        emitter.onError(NoSuchElementException())
                        return
                    }

                    // Each change emits a new FirebaseDeliveryConfirm, so subscribers see every
                    // timestamp update until they dispose.
                    emitter.onNext(remoteTimestamp)
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })

            // Stores the reference and listener pair under rideId so that removeDbObserverListener
            // or the error and dispose hooks can find it later by ride id alone.
            firebaseObservers.add(rideId, firebaseRef to listener)
        }.doOnError {
            Timber.i("Delivery> fetching delivery ride from firebase: onError $rideId")

            firebaseObservers.delete(rideId)
        }.doOnDispose {
            Timber.i("Delivery> fetching delivery ride from firebase: onDispose $rideId")

            firebaseObservers.delete(rideId)
        }
    }

    /**
     * Returns the shared instance held in cacheMultiPartModel, not a copy.
     */
    fun getMultiPartData(): CacheMultiPartModel {
        return cacheMultiPartModel
    }

    fun getRide(rideId: String): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryGetRide(rideId)

            }
        }.asObservable()
    }

    /**
     * Suspend counterpart of getRide on the same client.
     */
    override suspend fun getRideAsSuspend(rideId: String): DeliveryRideModel {
        return tadaDeliveryApi.deliveryGetRideAsSuspend(rideId)
    }

    /**
     * Reads the stored route for the ride from globalErrorHandlingApi; createRoute and
     * createRouteAsSuspend are the calls that build it.
     */
    override suspend fun getTargetRoute(rideId: String): RoutePolyLineResponse {
        return globalErrorHandlingApi.rideGetTargetRoute(rideId)
    }

    /**
     * Paging defaults to the first page (0) with 20 items; the flag is forwarded as is.
     */
    fun getWarehouseList(region: String, flag: Boolean, page: Int = 0, size: Int = 20): Observable<Resource<PagedWarehouse>> {
        return object : NetworkBoundResource<PagedWarehouse>() {
            override fun loadRemote(): Observable<PagedWarehouse> {
                return tadaDeliveryApi.getWarehouseList(region, flag, page, size)
            }
        }.asObservable()
    }

    /**
     * Wraps deliveryId in DeliveryIdParam as the request body and puts deliveryRequestId in the
     * call.
     */
    fun postLinkDeliveryRequest(deliveryRequestId: String, deliveryId: String): Observable<Resource<SimpleResponse>> {
        return object : NetworkBoundResource<SimpleResponse>() {
            override fun loadRemote(): Observable<SimpleResponse> {
                return tadaDeliveryApi.postLinkDeliveryRequest(deliveryRequestId, DeliveryIdParam(deliveryId))
            }
        }.asObservable()
    }

    /**
     * Returns null for a null file, so callers can pass an optional file and add the part only
     * when it exists.
     */
    override fun prepareFilePart(partName: String, currentFile: File?): MultipartBody.Part? {
        return if (currentFile != null) {
            val fileUri = currentFile.absolutePath
            // The MIME type comes from the extension of the absolute path, for example
            // /data/photo.jpg gives jpg and so image/jpeg. An unknown extension yields null.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri))
            // A null type gives a null media type, so the part is still sent, only without a
            // content type.
            val requestFile = RequestBody.create(type?.toMediaTypeOrNull(), currentFile)
            // The form file name is the file's own name, not the full path.
            MultipartBody.Part.createFormData(partName, currentFile.name, requestFile)
        } else null
    }

    fun prepareFinishDelivery(deliveryId: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.prepareFinishDelivery(deliveryId)
            }
        }.asObservable()
    }

    /**
     * Like the other list methods, the ids and target status are carried inside
     * DeliveryUpdateStatusParam rather than in the path.
     */
    fun prepareFinishDeliveryList(param: DeliveryUpdateStatusParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.prepareFinishDeliveryList(param)
            }
        }.asObservable()
    }

    fun preparePickUpDeliveryList(param: DeliveryUpdateStatusParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.preparePickUpDeliveryList(param)
            }
        }.asObservable()
    }

    fun releaseRide(rideId: String): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryReleaseRide(rideId)
            }
        }.asObservable()
    }

    /**
     * Lets a screen stop following a ride without holding the Observable; it has the same effect
     * on the registry as the stream's own dispose hook.
     */
    fun removeDbObserverListener(rideId: String) {
        firebaseObservers.delete(rideId)
    }

    override suspend fun requestBuildMessageTemplate(
        id: String,
        params: BuildMessageTempleteParam
    ): BuildMessageTempleteResponse {
        return tadaDeliveryApi.requestBuildMessageTemplate(id, params)
    }

    /**
     * Plain suspend forward; the fallback variant below takes its own param type and returns
     * DeliveryPayFallbackRespone.
     */
    override suspend fun requestDeliveryPickupVerifyPayment(deliveryVerifyPaymentParam: DeliveryVerifyPaymentParam): DeliveryPickupVerifyPaymentResponse {
        return tadaDeliveryApi.requestDeliveryPickupVerifyPayment(deliveryVerifyPaymentParam)
    }

    override suspend fun requestDeliveryPickupVerifyPaymentFallback(deliveryVerifyPaymentFallbackParam: DeliveryVerifyPaymentFallbackParam): DeliveryPayFallbackRespone {
        return tadaDeliveryApi.requestDeliveryPickupVerifyPaymentFallback(deliveryVerifyPaymentFallbackParam)
    }

    fun retryDeliveryListStatusSelected(param: DeliveryUpdateStatusParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.retryDeliveryListStatusSelected(param)
            }
        }.asObservable()
    }

    fun retryDeliveryStatusSelected(deliveryId: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.retryDeliveryStatusSelected(deliveryId)
            }
        }.asObservable()
    }

    /**
     * Replaces the shared model for every user of this repository instance; getMultiPartData
     * returns whatever was set last.
     */
    override fun setMultiPartData(multiPartModel: CacheMultiPartModel) {
        this.cacheMultiPartModel = multiPartModel
    }

    override suspend fun showByDeliveryRequestId(id: String): Delivery {
        return tadaDeliveryApi.showByDeliveryRequestId(id)
    }

    /**
     * The three showSchedulable methods differ only in which id they send and which client
     * endpoint they call.
     */
    fun showSchedulableByDeliveryId(id: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.showSchedulableByDeliveryId(id)
            }
        }.asObservable()
    }

    fun showSchedulableByParcelId(parcelId: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.showSchedulableByParcelId(parcelId)
            }
        }.asObservable()
    }

    fun showSchedulableByRequestId(id: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.showSchedulableByRequestId(id)
            }
        }.asObservable()
    }

    /**
     * Updates the status of the whole ride's deliveries and returns the ride model, not a delivery
     * list.
     */
    fun updateAllDeliveryStatus(rideId: String, param: DeliveryUpdateStatusParam): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.deliveryUpdateStatusRide(rideId, param)
            }
        }.asObservable()
    }

    fun updateDelivery(deliveryId: String, param: DeliveryKeyInUpdateParam): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.updateDelivery(deliveryId, param)
            }
        }.asObservable()
    }

    /**
     * Rx form of updateDeliveryListReturnAsSuspend; this one accepts any List, the suspend one
     * needs ArrayList.
     */
    fun updateDeliveryListReturn(
            bodyParts: List<MultipartBody.Part>? = null,
            fileParts: List<MultipartBody.Part>? = null
    ): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.updateDeliveryListReturn(bodyParts, fileParts)
            }
        }.asObservable()
    }

    override suspend fun updateDeliveryListReturnAsSuspend(
            bodyParts: ArrayList<MultipartBody.Part>?,
            fileParts: ArrayList<MultipartBody.Part>?
    ): List<Delivery> {
        return tadaDeliveryApi.updateDeliveryListReturnAsSuspend(bodyParts, fileParts)
    }

    /**
     * Sends the same DeliveryUpdateStatusParam as updateStatus, but for several deliveries, and
     * returns the list.
     */
    fun updateDeliveryListStatus(param: DeliveryUpdateStatusParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.deliveryListUpdateStatus(param)
            }
        }.asObservable()
    }

    fun updateDeliveryListStatusAsPrepareReturn(param: DeliveryUpdateStatusParam): Observable<Resource<List<Delivery>>> {
        return object : NetworkBoundResource<List<Delivery>>() {
            override fun loadRemote(): Observable<List<Delivery>> {
                return tadaDeliveryApi.updateDeliveryListStatusAsPrepareReturn(param)
            }
        }.asObservable()
    }

    /**
     * Returns the updated delivery after changing its mold through UpdateDeliveryMoldParam.
     */
    fun updateDeliveryMold(deliveryId: String, param: UpdateDeliveryMoldParam): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.updateDeliveryMold(deliveryId, param)
            }
        }.asObservable()
    }

    fun updateDeliveryStatusAsPrepareReturn(deliveryId: String): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.updateDeliveryStatusAsPrepareReturn(deliveryId)
            }
        }.asObservable()
    }

    /**
     * Builds the multipart request here instead of taking ready parts: the key-in body becomes
     * JSON and each file becomes an image part.
     */
    fun updateDeliveryWithFile(
            deliveryId: String,
            body: DeliveryKeyInUpdateParam,
            files: List<File>
    ): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                // Parts are built inside loadRemote, so they are created each time loadRemote
                // runs, from the body and files captured at call time.
                return tadaDeliveryApi.updateDeliveryWithFile(
                        deliveryId,
                        MultipartBody.Part.createFormData(
                                "body",
                                null,
                                RequestBody.create(
                                        "application/json".toMediaTypeOrNull(),
                                        Gson().toJson(body)
                                )
                        ),
                        files.map {
                            // Every file uses the same part name imagesDone; an empty list sends
                            // the JSON part alone.
                            FilePartFactory.toMultipartBodyPart(
                                    file = it,
                                    partName = "imagesDone"
                            )
                        }
                )
            }
        }.asObservable()
    }

    /**
     * Goes through globalErrorHandlingApi like createRoute, and returns RideModel rather than
     * DeliveryRideModel.
     */
    fun updateRide(rideId: String, ride: UpdateRideParam): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return globalErrorHandlingApi.updateRide(rideId, ride)
            }
        }.asObservable()
    }

    override suspend fun updateRideAsSuspend(rideId: String, ride: UpdateRideParam): RideModel {
        return globalErrorHandlingApi.updateRideAsSuspend(rideId, ride)
    }

    fun updateStatus(deliveryId: String, param: DeliveryUpdateStatusParam): Observable<Resource<Delivery>> {
        return object : NetworkBoundResource<Delivery>() {
            override fun loadRemote(): Observable<Delivery> {
                return tadaDeliveryApi.deliveryUpdateStatus(deliveryId, param)
            }
        }.asObservable()
    }

    fun waitAdminRideCheck(rideId: String, param: WaitOrCheckAdminRideParam? = null): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                // A null param picks the client overload with no body; otherwise the param is sent
                // with the ride id.
                return (param?.let { tadaDeliveryApi.waitAdminRide(rideId, it) } ?: tadaDeliveryApi.waitAdminRide(rideId))
            }
        }.asObservable()
    }

    override suspend fun waitAdminRideCheckAsSuspend(rideId: String, param: WaitOrCheckAdminRideParam?): DeliveryRideModel {
        // Same null-param choice as waitAdminRideCheck, on the suspend endpoint.
        return param?.let { tadaDeliveryApi.waitAdminRideCheckAsSuspend(rideId, it) } ?: tadaDeliveryApi.waitAdminRideCheckAsSuspend(rideId)
    }

    /**
     * Same overload choice again, but for the check step rather than the wait step.
     */
    override suspend fun checkAdminRideConfirm(rideId: String, param: WaitOrCheckAdminRideParam?): DeliveryRideModel {
        return param?.let { tadaDeliveryApi.checkAdminRide(rideId, it) } ?: tadaDeliveryApi.checkAdminRide(rideId)
    }

    /**
     * Written only by getDeliveryConfig through the private setter; readable from outside the
     * class.
     */
    var cacheDeliveryConfig: DeliveryConfigResponse? = null
        private set

    /**
     * Public and writable, so outside code can clear or replace the cached tags directly.
     */
    var cacheDeliveryTagResponse: DeliveryTagResponse? = null
    override suspend fun getDeliveryTag(region: String, type:List<Int>): DeliveryTagResponse {
        // A cached response is reused only when its content is not empty, and it is reused
        // whatever region and type are passed. Example: a first call for one region stores its
        // tags, and a later call for another region returns those same tags. An empty result is
        // stored, but the next call fetches again.
        return cacheDeliveryTagResponse?.takeIf { it.content.isNotEmpty() } ?: tadaDeliveryApi.getDeliveryTag(region,type).also {
            cacheDeliveryTagResponse = it
        }
    }

    /**
     * Same Rx wrapping as the other ride calls; emits the ride model returned after the ignore
     * request.
     */
    fun ignoreAdminConfirm(rideId: String): Observable<Resource<DeliveryRideModel>> {
        return object : NetworkBoundResource<DeliveryRideModel>() {
            override fun loadRemote(): Observable<DeliveryRideModel> {
                return tadaDeliveryApi.ignoreAdminConfirm(rideId)
            }
        }.asObservable()
    }

    companion object
}
