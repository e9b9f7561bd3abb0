package app.config;

/**
 * The builder handed to AppComponent's constructor; the graph needs nothing from it.
 */
public final class Builder {
}
