package app.analytics2.logging

/** Names the Adobe page-load log lines (its class name is the log tag). */
class AdobeLogger
