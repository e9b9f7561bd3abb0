package app.logtag.home

class HomeLogTag {
    /**
     * The simple class name is used as the log prefix for this area.
     */
    val tag: String = HomeLogTag::class.java.simpleName
}
