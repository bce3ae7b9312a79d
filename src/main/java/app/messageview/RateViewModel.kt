/*
 * Fetches rate info for a uuid from the repository on the io scheduler and publishes each emitted
 * Resource on the main thread through a LiveData.
 */
package app.messageview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.driver.api.Resource
import app.driver.repository.RateRepositoryImpl
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.response.RateResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class RateViewModel(private val rateRepository: RateRepositoryImpl) : BaseViewModel() {
    private val rateLiveData: MutableLiveData<Resource<RateResponse>> = MutableLiveData()

    /**
     * Read-only view of rateLiveData; it shares its name with the fetch function below.
     */
    val getLegitRateInfo: LiveData<Resource<RateResponse>> = rateLiveData

    /**
     * Each call adds another subscription, kept in disposables, and every emission replaces the
     * LiveData value.
     */
    fun getLegitRateInfo(uuid: String) {
        rateRepository.getLegitRateInfo(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rateLiveData.value = it
            }.addTo(disposables)
    }
}
