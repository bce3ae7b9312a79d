package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

// Total duration of all legs in milliseconds.
fun RouteModel.duration(): Long =
    this.legs.fold(0L, {total, leg -> total + (leg.duration?.value ?: 0) }) * 1000
