/*
 * Contract for push-messaging backends: getInstanceId returns a deferred Callable, while getToken
 * reports its result through optional success, failure and completion callbacks.
 */
package safety

import android.content.Context
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback
import java.util.concurrent.Callable

interface PushMessaging {

    fun getInstanceId(context: Context): Callable<String>

    fun getToken(context: Context,
                 onSuccessListener: SuccessCallback<String>?,
                 onFailureListener: FailureCallback?,
                 onCompleteListener: CompleteCallback<String>?)
}
