/*
 * Carries one email address as a Parcelable.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CheckEmailParam(
    val email: String
) : Parcelable
