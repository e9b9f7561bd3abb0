/*
 * Lists the sections that the action query parameter can select, each matched by its lowercase
 * label.
 */
package app.navigation.destination

enum class Section(val label: String) {

    CAMPAIGNS("campaigns"),
    COMMUNITY("community"),
    OFFERS("offers")
}
