package com.telnonex.widgets.utility

/**
 * Where a tap on a widget item leads; no caller names a destination yet.
 */
enum class ClickListenerDestination
