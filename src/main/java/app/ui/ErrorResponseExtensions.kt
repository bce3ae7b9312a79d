/*
 * Turns a failed Retrofit response or a caught throwable into an ErrorResponseModel for the UI.
 */
package app.ui

import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkFailException
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkTimeoutException
import com.google.gson.Gson
import io.cyvenor.tada.common.UiHandleException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

fun<T> Response<T>.getErrorResponse(): ErrorResponseModel? {
    return try {
        // Gson returns null for a null body. string() consumes the error body, so read it once per
        // response.
        Gson().fromJson(
            errorBody()?.string(),
            ErrorResponseModel::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * DNS and timeout failures map to shared preset models; other throwables are wrapped with their
 * messages.
 */
fun Throwable.getErrorResponse(): ErrorResponseModel {
    return when (this) {
        is UnknownHostException -> NetworkFailException
        is SocketTimeoutException -> NetworkTimeoutException
        is UiHandleException -> ErrorResponseModel(this.errorCode, this.message)
        else -> ErrorResponseModel(this.message, this.localizedMessage)
    }
}
