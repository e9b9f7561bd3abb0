/*
 * Builds a parser and a formatter on each call, each with English names and its own zone; an
 * unknown zone id falls back to GMT, as TimeZone.getTimeZone does.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** This date read with inputPattern in inputZone, written with outputPattern in outputZone; null when it does not parse. */
fun String.formatDate(inputPattern: String, outputPattern: String, inputZone: String, outputZone: String): String? {
    val input = SimpleDateFormat(inputPattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(inputZone) }
    val output = SimpleDateFormat(outputPattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(outputZone) }
    return try {
        // A leading part that parses is enough, since parse(String) need not use the whole string.
        input.parse(this)?.let { output.format(it) }
    } catch (e: ParseException) {
        null
    }
}
