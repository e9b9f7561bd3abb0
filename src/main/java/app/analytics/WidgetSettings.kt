/*
 * Holds mutable analytics context for widgets: tokens, user and device ids, locale and page and
 * widget placement, all null until set, with schema and build versions starting at "1".
 */
package app.analytics

class WidgetSettings {

    var accessToken: String? = null

    var refreshToken: String? = null

    var userId: String? = null

    var deviceId: String? = null

    var locale: String? = null

    var assetType: String? = null

    var pageName: String? = null

    var widgetType: String? = null

    var widgetTitle: String? = null

    var widgetOrder: String? = null

    var schemaVersion: String = "1"

    var buildVersion: String = "1"

    companion object {

        /**
         * Shared slot that nothing in this class assigns, so readers get null until some caller
         * sets it.
         */
        var instance: WidgetSettings? = null
    }
}
