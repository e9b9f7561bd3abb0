/*
 * Models a widget's fetch method as one of two variants. NoMethod may carry just a method name,
 * while ApiCall adds a mutable url, optional headers and its WidgetService. Each variant prints a
 * short labelled toString.
 */
package com.telnonex.widgets.models.widgets

import androidx.annotation.Keep

@Keep
sealed class WidgetAlogrithm {

    data class NoMethod(
        val method: String? = null
    ) : WidgetAlogrithm() {
        override fun toString(): String = "None(method=$method)"
    }

    data class ApiCall(
        val method: String,
        var url: String,
        val header: HashMap<String, Any?>?,
        val service: WidgetService,
    ) : WidgetAlogrithm() {
        override fun toString(): String =
            "API(method=$method, url=$url, header=$header, service=$service)"
    }

}
