/*
 * Carries one chat message's text as a Parcelable.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatParam(val message: String) : Parcelable
