/*
 * Resolves a nullable CarColor to its string-resource text and yields null for a null colour. The
 * Context overload wraps the context in AppResources.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import app.bank.display.AppResources
import android.content.Context

fun CarColor?.getCarColorText(resourceProvider: AppResources): String? {
  return this?.let { resourceProvider.getString(it.res) }
}

fun CarColor?.getCarColorText(context: Context): String? {
  return getCarColorText(AppResources(context))
}
