/*
 * Wraps a loading, failed or successful result; Success passes its value to the private base data
 * field too.
 */
package app.download

import api.error.ErrorResponse

internal sealed class Resource<out R>(private val data: R? = null) {
    object Loading : Resource<Nothing>()

    data class Error(val errorModel: ErrorResponse? = null) : Resource<Nothing>()

    data class Success<out T>(val dataModel: T) : Resource<T>(dataModel)

    /**
     * Names each case with its payload, for logs.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$dataModel]"
            is Error -> "Error[exception=$errorModel]"
            Loading -> "Loading"
        }
    }
}
