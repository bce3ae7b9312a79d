/*
 * Drives the delivery key-in screen by turning repository calls into LiveData that the UI
 * observes. Nearly every public request method subscribes on the io scheduler, switches to the
 * main thread and writes the emitted Resource into one private MutableLiveData, which is exposed
 * read-only; each subscription is added to the inherited disposables. Some outputs are shared:
 * confirmTransferOrder, updateDelivery and updateDeliveryWithFile all publish to
 * updateDeliveryResponse, and the by-delivery-id and by-parcel-id lookups both publish to
 * schedulableDeliveryResponse. showSchedulableByRequestId can chain a delivery-request fetch, and
 * observeFirebaseDispatch relays later Firebase driver changes into firebaseTrigger.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin

import app.bank.display.BannerBitmapConfig
import app.bank.display.ImageCompressor
import app.bank.display.PrefKey
import app.bank.display.PreferenceStore
import app.delivery2.UpdateKind
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverRepositoryImpl
import app.models.Currency
import app.models2.BaseViewModel
import app.ui.fromRegion
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.DeliveryRequest
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.DeliveryKeyInUpdateParam
import io.cyvenor.tada.driver.model.param.RequestedRideCreateDto
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryKeyInResponse
import io.cyvenor.tada.driver.model.response.RequestedRide
import io.cyvenor.tada.driver.model.response.RequestedRideResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.drop
import java.io.File

class DeliveryKeyInViewModel(
    private val deliveryRepository: DeliveryRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val preference: PreferenceStore,
) : BaseViewModel() {
    private val _fetchKeyInResponse = MutableLiveData<Resource<DeliveryKeyInResponse>>()
    val fetchKeyInResponse: LiveData<Resource<DeliveryKeyInResponse>>
        get() = _fetchKeyInResponse

    private val _schedulableDeliveryResponse = MutableLiveData<Resource<Delivery>>()
    val schedulableDeliveryResponse: LiveData<Resource<Delivery>>
        get() = _schedulableDeliveryResponse

    private val _schedulableDeliveryByRequestIdResponse = MutableLiveData<Resource<Delivery>>()
    val schedulableDeliveryByRequestIdResponse: LiveData<Resource<Delivery>>
        get() = _schedulableDeliveryByRequestIdResponse

    private val _updateDeliveryResponse = MutableLiveData<Resource<Delivery>>()
    val updateDeliveryResponse: LiveData<Resource<Delivery>>
        get() = _updateDeliveryResponse

    private val _deleteKeyInResponse = MutableLiveData<Resource<Unit>>()
    val deleteKeyInResponse: LiveData<Resource<Unit>>
        get() = _deleteKeyInResponse

    private val _createRequestedRideResponse = MutableLiveData<Resource<RequestedRide>>()
    val createRequestedRideResponse: LiveData<Resource<RequestedRide>>
        get() = _createRequestedRideResponse

    private val _getActiveRequestedRideResponse = MutableLiveData<Resource<RequestedRideResponse>>()
    val getActiveRequestedRideResponse: LiveData<Resource<RequestedRideResponse>>
        get() = _getActiveRequestedRideResponse

    /**
     * Internal and mutable so that FirebaseDriverCollector in this package can post to it; it
     * carries no data, only the signal that the driver record changed.
     */
    internal val _firebaseTrigger = MutableLiveData<Unit>()
    val firebaseTrigger: LiveData<Unit>
        get() = _firebaseTrigger

    private val _getDeliveryRequestResponse = MutableLiveData<Resource<DeliveryRequest>>()
    val getDeliveryRequestResponse: LiveData<Resource<DeliveryRequest>>
        get() = _getDeliveryRequestResponse

    private val _postLinkDeliveryRequestResponse = MutableLiveData<Resource<SimpleResponse>>()
    val postLinkDeliveryRequestResponse: LiveData<Resource<SimpleResponse>>
        get() = _postLinkDeliveryRequestResponse

    private val _warehouses = MutableLiveData<List<Warehouse>>()
    val warehouses: LiveData<List<Warehouse>>
        get() = _warehouses


    /**
     * fromCallable defers compression until subscription, so it runs on whatever scheduler the
     * caller chooses; an exception that escapes the per-file catch surfaces as onError instead of
     * being thrown here.
     */
    private fun compressFilesAsync(files: List<File>): Observable<List<File>> {
        return Observable.fromCallable { compressLargeFiles(files) }
    }

    private fun compressLargeFiles(files: List<File>): List<File> {
        return files.map { file ->
            if (file.length() > 1 * 1024 * 1024) {
                try {
                    ImageCompressor.compress(file, BannerBitmapConfig)
                } catch (e: Exception) {
                    file
                }
            } else {
                file
            }
        }
    }

    /**
     * The result lands in the same LiveData as updateDelivery and updateDeliveryWithFile, so
     * observers cannot tell which call produced a given value.
     */
    fun confirmTransferOrder(deliveryId: String, warehouseId: String) {
        deliveryRepository.confirmTransferOrder(deliveryId, warehouseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _updateDeliveryResponse.value = it
            }.addTo(disposables)
    }


    fun createRequestedRide(param: RequestedRideCreateDto) {
        deliveryRepository.createRequestedRide(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _createRequestedRideResponse.value = it
            }.addTo(disposables)
    }

    fun deleteKeyIn(keyInId: String) {
        deliveryRepository.deleteKeyIn(keyInId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _deleteKeyInResponse.value = it
            }.addTo(disposables)
    }

    fun fetchActiveRequestedRide() {
        deliveryRepository.fetchActiveRequestRide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _getActiveRequestedRideResponse.value = it
            }.addTo(disposables)
    }

    fun fetchKeyInMe(keyInType: UpdateKind) {
        deliveryRepository.fetchKeyInMe(keyInType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _fetchKeyInResponse.value = it
            }.addTo(disposables)
    }

    /**
     * Cambodia offers two currencies, KHR first and then USD; every other region gets a single
     * currency, which fromRegion derives from the region code.
     */
    fun getCurrencyList(region: RegionConfiguration): List<Currency> {
        return when (region) {
            RegionConfiguration.CAMBODIA -> listOf(Currency.KHR, Currency.USD)
            else -> listOf(fromRegion(region.code))
        }
    }

    fun getDeliveryRequest(deliveryRequestId: String) {
        deliveryRepository.getDeliveryRequest(deliveryRequestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _getDeliveryRequestResponse.value = it
            }.addTo(disposables)
    }

    fun getWarehouseList(region: String, available: Boolean) {
        deliveryRepository.getWarehouseList(region, available)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only successful responses that carry data replace the list; loading and error
                // results are ignored, so the previous list stays visible.
                if (it.status == ResourceStatus.SUCCESS && it.data != null)
                    _warehouses.value = it.data?.content
            }.addTo(disposables)
    }

    fun observeFirebaseDispatch() {
        launchWithCatching {
            // With no stored uuid, nothing is observed and the method returns quietly.
            val uid = preference.getStringN(PrefKey.uuid) ?: return@launchWithCatching
            // the first emission is the current state; only later changes trigger
            driverRepository.getFirebaseDriver(uid, preference.region)
                .drop(1)
                .collect(FirebaseDriverCollector(this@DeliveryKeyInViewModel))
        }
    }

    fun postLinkDeliveryRequest(deliveryRequestId: String, deliveryId: String) {
        deliveryRepository.postLinkDeliveryRequest(deliveryRequestId, deliveryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _postLinkDeliveryRequestResponse.value = it
            }.addTo(disposables)
    }


    /**
     * This lookup and showSchedulableByParcelId write to the same LiveData, so whichever call
     * finishes last determines what observers see.
     */
    fun showSchedulableByDeliveryId(deliveryId: String) {
        deliveryRepository.showSchedulableByDeliveryId(deliveryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _schedulableDeliveryResponse.value = it
            }.addTo(disposables)
    }

    fun showSchedulableByParcelId(parcelId: String) {
        deliveryRepository.showSchedulableByParcelId(parcelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _schedulableDeliveryResponse.value = it
            }.addTo(disposables)
    }

    /**
     * Unlike the other schedulable lookups, this one has its own LiveData and may issue a second
     * request when the delivery is incomplete.
     */
    fun showSchedulableByRequestId(id: String) {
        deliveryRepository.showSchedulableByRequestId(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The value is posted before the completeness check, so observers get the delivery
                // even when a follow-up fetch is also started.
                _schedulableDeliveryByRequestIdResponse.value = it
                if (it is Resource.ResourceSuccess) {
                    it.dataModel.run {
                        // A null locationTo or userToInfo counts as empty, because the safe call
                        // yields null and isNullOrBlank returns true for it.
                        val addressEmpty = locationTo?.address.isNullOrBlank()
                        val requestDetailsEmpty = userToInfo?.phoneWithoutRegion.isNullOrBlank() || priceParcel == null
                        // Either flag is enough. For example, an address that is present with a
                        // null priceParcel still triggers a fetch. The same id is passed as the
                        // deliveryRequestId, and the result arrives in getDeliveryRequestResponse.
                        if (addressEmpty || requestDetailsEmpty) {
                            // fetch the delivery request if destination address, recipient phone or price is missing
                            getDeliveryRequest(id)
                        }
                    }
                }
            }.addTo(disposables)
    }

    fun updateDelivery(deliveryId: String, param: DeliveryKeyInUpdateParam) {
        deliveryRepository.updateDelivery(deliveryId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _updateDeliveryResponse.value = it
            }.addTo(disposables)
    }

    /**
     * Compression runs first on the computation scheduler, and the compressed list is then
     * uploaded inside flatMap. Because subscribeOn affects the whole upstream chain, the
     * repository call is subscribed on that thread too unless it sets its own scheduler, and
     * results are delivered on the main thread.
     */
    fun updateDeliveryWithFile(deliveryId: String, body: DeliveryKeyInUpdateParam, files: List<File>) {
        val resizeFileUnder1MbAsync = compressFilesAsync(files)
        resizeFileUnder1MbAsync
            .subscribeOn(Schedulers.computation())
            .flatMap { list ->
                deliveryRepository.updateDeliveryWithFile(deliveryId, body, list)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _updateDeliveryResponse.value = it
            }.addTo(disposables)
    }
}
