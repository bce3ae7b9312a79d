/*
 * Keeps the full generic map type so Gson can deserialize car-model lists by string key.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import com.prisania.easiway.ewsharedlibrary.Models.TaxiCarModel
import com.google.gson.reflect.TypeToken

class TaxiCarModelMapTypeToken : TypeToken<Map<String, List<TaxiCarModel>>>()
