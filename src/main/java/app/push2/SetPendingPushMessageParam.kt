/*
 * Wraps a single Firebase RemoteMessage as input for SetPendingPushMessageUseCase.
 */
package app.push2

import com.google.firebase.messaging.RemoteMessage

data class SetPendingPushMessageParam(
  val message: RemoteMessage
)
