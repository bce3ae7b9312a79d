/*
 * Wraps a single Firebase RemoteMessage as input for SetRemindPushMessageUseCase.
 */
package app.push2

import com.google.firebase.messaging.RemoteMessage

data class SetRemindPushMessageParam(val message : RemoteMessage)
