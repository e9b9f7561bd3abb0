package app.home.analytics

/** An Adobe page or link name: the app prefix and the parts, joined with "|" ("sampleapp-and|group|invite"). */
fun List<String>.adobeFormat(): String = (listOf("sampleapp-and") + this).joinToString("|")
