package com.telnonex.widgets.utility

/**
 * The kind of data a widget item or data mapping carries (read from "widgetType", "key", "as");
 * no caller names a kind yet, so an unknown value parses as null.
 */
enum class WidgetDataType
