/*
 * Turns failures into ErrorResponse, from thrown exceptions or from JSON error bodies parsed by
 * Gson.
 */
package api.error

import okhttp3.ResponseBody
import com.google.gson.Gson
import java.net.UnknownHostException

fun Throwable.getErrorResponse(): ErrorResponse {
  // Host lookup failures return the shared UnknownHostErrorResponse instance.
  return if (this is UnknownHostException) {
    UnknownHostErrorResponse
  } else {
    ErrorResponse(error = message,
        message = localizedMessage)
  }
}

fun ResponseBody?.toErrorResponse(): ErrorResponse? {
  var result: ErrorResponse? = null
  // Reading the body consumes it, and a null receiver becomes empty text.
  val string = this?.string() ?: ""
  try {
    result = Gson().fromJson(string, ErrorResponse::class.java)
  } catch (e: Exception) {
    // Parse errors are only printed, so the result stays null.
    e.printStackTrace()
  }
  return result
}
