/*
 * Four carousel layouts; reordering or inserting constants shifts every ordinal and so each view
 * type.
 */
package com.telnonex.widgets.utility

/**
 * How a widget is laid out; MultimediaModuleAdapter uses the ordinal as its view type.
 */
enum class WidgetDesign {
    MULTIMEDIA_MODULE_CAROUSEL_1,
    MULTIMEDIA_MODULE_CAROUSEL_2,
    MULTIMEDIA_MODULE_CAROUSEL_3,
    MULTIMEDIA_MODULE_CAROUSEL_4
}
