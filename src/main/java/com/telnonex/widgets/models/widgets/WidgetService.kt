/*
 * Describes the service behind a widget as a closed set of three variants. Each variant carries a
 * serviceType string that defaults to its own name. The booking and master-class variants also
 * hold a mutable status string that callers can change after construction, and each prints a
 * labelled toString.
 */
package com.telnonex.widgets.models.widgets

import androidx.annotation.Keep

@Keep
sealed class WidgetService {

    data class NoneService(
        val serviceType: String = "none"
    ) : WidgetService() {
        override fun toString(): String = "None(serviceType=$serviceType)"
    }

    data class BookingService(
        val serviceType: String = "booking",
        var enrolledStatus: String,
    ) : WidgetService() {
        override fun toString(): String =
            "Booking(serviceType=$serviceType, enrolledStatus=$enrolledStatus)"
    }

    data class MasterClassService(
        val serviceType: String = "masterclass",
        var statusId: String,
    ) : WidgetService() {
        override fun toString(): String =
            "MasterClass(serviceType=$serviceType, statusId=$statusId)"
    }

}
