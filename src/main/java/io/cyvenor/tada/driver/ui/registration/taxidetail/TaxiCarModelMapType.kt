package io.cyvenor.tada.driver.ui.registration.taxidetail

import com.prisania.easiway.ewsharedlibrary.Models.TaxiCarModel
import com.google.gson.reflect.TypeToken

// Gson type token for a map of taxi car model lists keyed by string
internal class TaxiCarModelMapType : TypeToken<Map<String, List<TaxiCarModel>>>()
