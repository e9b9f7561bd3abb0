/*
 * Turns a minute count into readable text with an hours part and a minutes part, each filled into
 * a singular or plural string resource taken from the given context.
 */
package app.model

import android.content.Context
import com.telnonex.R

fun formatDuration(context: Context, durationInMinutes: Int): String {
    // Example: 125 gives hours 2 and minutes 5, while 60 gives hours 1 and minutes 0, so only the
    // hour part is built.
    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60

    var resource = ""
    var result = ""
    var hoursString = ""
    var minutesString = ""

    // A part that is zero or negative gets no template and stays blank, so it is left out of the
    // result.
    if (hours > 1) {
        resource = context.getString(R.string.template_hours)
        hoursString = String.format(resource, hours)
    } else if (hours == 1) {
        resource = context.getString(R.string.template_hour)
        hoursString = String.format(resource, hours)
    }

    if (minutes > 1) {
        resource = context.getString(R.string.template_minutes)
        minutesString = String.format(resource, minutes)
    } else if (minutes == 1) {
        resource = context.getString(R.string.template_minute)
        minutesString = String.format(resource, minutes)
    }

    if (hoursString.isNotBlank() && minutesString.isNotBlank()) {
        result = "$hoursString $minutesString"
    } else if (hoursString.isNotBlank() && minutesString.isBlank()) {
        result = hoursString
    } else if (hoursString.isBlank() && minutesString.isNotBlank()) {
        result = minutesString
    }

    // Returns an empty string when both parts are blank, as for 0 or any negative input.
    return result

}
