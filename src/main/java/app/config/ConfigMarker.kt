package app.config

/**
 * The type TelnonexApplication hands its dependency graph out as; AppComponent implements it.
 */
interface ConfigMarker
