/*
 * Models one reporting cycle read from JSON and turns its timestamp strings into display text.
 * Each method builds its own pair of formatters: one parses the stored timestamp and the other
 * renders a shorter date. formatStartDate and formatEndDate return a plain year-month-day string.
 * toString picks a label from key and, for period-type keys, adds a short day range. A date that
 * is missing or fails to parse never raises an error, because the failure is printed and the value
 * stays null.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Gson fills the three nullable fields by their serialized names, so a field absent from the JSON
 * stays null.
 */
data class CyclePeriod(

	@field:SerializedName("endDate")
	val endDate: String? = null,

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("startDate")
	val startDate: String? = null
) {
	/**
	 * Returns the date part of startDate as yyyy-MM-dd, or null when startDate is null or does not
	 * match the input pattern.
	 */
	fun formatStartDate(): String? {
		var date: String? = null
		// T and Z are quoted, so both must appear literally in the input; Z is not read as a zone
		// marker.
		val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
		val output = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

		val utc = "GMT+5:30"

		// Parser and formatter use the same fixed offset, so the printed calendar date equals the
		// date written in the string, whatever the device zone.
		sdf.timeZone = TimeZone.getTimeZone(utc)
		output.timeZone = TimeZone.getTimeZone(utc)

		if (startDate != null) {
			try {
				date = output.format(sdf.parse(startDate))
			} catch (e: ParseException) {
				// On a parse failure only the stack trace is printed and date stays null, so
				// callers must handle a null result.
				e.printStackTrace()
			}
		}

		return date
	}

	/**
	 * Same steps as formatStartDate, applied to endDate.
	 */
	fun formatEndDate(): String? {
		var date: String? = null
		val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
		val output = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

		val utc = "GMT+5:30"

		sdf.timeZone = TimeZone.getTimeZone(utc)
		output.timeZone = TimeZone.getTimeZone(utc)

		if (endDate != null) {
			try {
				date = output.format(sdf.parse(endDate))
			} catch (e: ParseException) {
				e.printStackTrace()
			}
		}

		return date
	}

    /**
     * Chooses the label from key: two keys give fixed text, two give a labelled day range, and any
     * other key falls through to a generic range.
     */
    override fun toString(): String {
        if (key != null) {
            when (key) {
                "allTimeCycle" -> {
                    return "Lifetime"
                }
                "lastPeriod" -> {
                    var startDate2: String? = null
                    val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
					// The start is shown as a two-digit day only, while the end uses "dd MMM" with
					// an English month abbreviation, so a range reads like "05 - 20 Mar".
					val output2 = SimpleDateFormat("dd", Locale.ENGLISH)

					val utc = "GMT+5:30"

					sdf2.timeZone = TimeZone.getTimeZone(utc)
					output2.timeZone = TimeZone.getTimeZone(utc)

                    if (startDate != null) {
                        try {
                            startDate2 = output2.format(sdf2.parse(startDate))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    var endDate2: String? = null
                    val sdf3 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
					val output3 = SimpleDateFormat("dd MMM", Locale.ENGLISH)

					sdf3.timeZone = TimeZone.getTimeZone(utc)
					output3.timeZone = TimeZone.getTimeZone(utc)

                    if (endDate != null) {
                        try {
                            endDate2 = output3.format(sdf3.parse(endDate))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    // A missing or unparsable date is inserted by the string template as the text
                    // null.
                    return "Previous period (${startDate2} - ${endDate2})"
                }
                "currentPeriod" -> {
                    // Same formatting as the previous-period branch; only the label differs.
                    var startDate2: String? = null
                    val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
					val output2 = SimpleDateFormat("dd", Locale.ENGLISH)

					val utc = "GMT+5:30"

					sdf2.timeZone = TimeZone.getTimeZone(utc)
					output2.timeZone = TimeZone.getTimeZone(utc)

                    if (startDate != null) {
                        try {
                            startDate2 = output2.format(sdf2.parse(startDate))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    var endDate2: String? = null
                    val sdf3 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    val output3 = SimpleDateFormat("dd MMM", Locale.ENGLISH)

					sdf3.timeZone = TimeZone.getTimeZone(utc)
					output3.timeZone = TimeZone.getTimeZone(utc)

                    if (endDate != null) {
                        try {
                            endDate2 = output3.format(sdf3.parse(endDate))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    return "This period (${startDate2} - ${endDate2})"
                }
                "customRangeCycle" -> {
                    return "Custom date range"
                }
            }
        }

		// Reached when key is null or matches none of the four known values.
		var startDate2: String? = null
		val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
		val output2 = SimpleDateFormat("dd", Locale.ENGLISH)

		val utc = "GMT+5:30"

		sdf2.timeZone = TimeZone.getTimeZone(utc)
		output2.timeZone = TimeZone.getTimeZone(utc)

		if (startDate != null) {
			try {
				startDate2 = output2.format(sdf2.parse(startDate))
			} catch (e: ParseException) {
				e.printStackTrace()
			}
		}

		var endDate2: String? = null
		val sdf3 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
		val output3 = SimpleDateFormat("dd MMM", Locale.ENGLISH)

		sdf3.timeZone = TimeZone.getTimeZone(utc)
		output3.timeZone = TimeZone.getTimeZone(utc)

		if (endDate != null) {
			try {
				endDate2 = output3.format(sdf3.parse(endDate))
			} catch (e: ParseException) {
				e.printStackTrace()
			}
		}
        return "Period (${startDate2} - ${endDate2})"
    }
}
