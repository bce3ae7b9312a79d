package app.driver.api

import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel

/**
 * Data 와 연관된 Local 저장소가 있는 경우, Data 보유 상태를 추상화 하기 위해 사용
 */
sealed class Resource<out R>(@Deprecated("Use Resource.Success.dataModel", ReplaceWith("this.dataModel")) val data: R?,
                             @Deprecated("Use Resource.Error.errorModel") val error: ErrorResponseModel? = null,
                             @Deprecated("Resource subclass type 확인으로 대체할 것", ReplaceWith("this")) val status: ResourceStatus) {

    /**
     * Loading, Success and Error are also known as ResourceLoading, ResourceSuccess and
     * ResourceError: each has that one subclass, and Success(...) and Error(...) build it.
     */
    sealed class Loading : Resource<Nothing>(null, null, ResourceStatus.LOADING)
    object ResourceLoading : Loading()

    sealed class Success<out T>(dataModel: T) : Resource<T>(dataModel, null, ResourceStatus.SUCCESS) {
        abstract val dataModel: T

        companion object {
            operator fun <T> invoke(dataModel: T): ResourceSuccess<T> = ResourceSuccess(dataModel)
        }
    }
    data class ResourceSuccess<out T>(override val dataModel: T) : Success<T>(dataModel)
    /**
     * Error carries no data, and its errorModel may be null when no error response could be built.
     */
    sealed class Error(errorModel: ErrorResponseModel?) : Resource<Nothing>(null, errorModel, ResourceStatus.ERROR) {
        abstract val errorModel: ErrorResponseModel?

        companion object {
            operator fun invoke(errorModel: ErrorResponseModel? = null): ResourceError = ResourceError(errorModel)
        }
    }
    data class ResourceError(override val errorModel: ErrorResponseModel? = null) : Error(errorModel)

    companion object {
        /** The loading value, read as Resource.Loading. */
        val Loading: ResourceLoading get() = ResourceLoading
    }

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
