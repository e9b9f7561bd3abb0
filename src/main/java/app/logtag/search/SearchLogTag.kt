/*
 * Holds the simple class name "SearchLogTag" as its tag.
 */
package app.logtag.search

class SearchLogTag {
    val tag: String = SearchLogTag::class.java.simpleName
}
