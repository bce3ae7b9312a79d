package app.driver.api

import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel

/**
 * Data 와 연관된 Local 저장소가 있는 경우, Data 보유 상태를 추상화 하기 위해 사용
 */
sealed class Resource<out R>(@Deprecated("Use Resource.Success.dataModel", ReplaceWith("this.dataModel")) val data: R?,
                             @Deprecated("Use Resource.Error.errorModel") val error: ErrorResponseModel? = null,
                             @Deprecated("Resource subclass type 확인으로 대체할 것", ReplaceWith("this")) val status: ResourceStatus) {

    object ResourceLoading : Resource<Nothing>(null, null, ResourceStatus.LOADING)
    data class Success<T>(val dataModel: T)
        : Resource<T>(dataModel, null, ResourceStatus.SUCCESS)
    /**
     * Error carries no data, and its errorModel may be null when no error response could be built.
     */
    data class Error(val errorModel: ErrorResponseModel? = null)
        : Resource<Nothing>(null, errorModel, ResourceStatus.ERROR)

    /**
     * This when is exhaustive over the sealed subclasses, so a new subclass will not compile until
     * it is handled here.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$dataModel]"
            is Error -> "Error[exception=$errorModel]"
            ResourceLoading -> "Loading"
        }
    }
}
