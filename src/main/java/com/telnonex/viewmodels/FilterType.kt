/*
 * Three payment filters; each constant's value is the lowercase string that is sent or matched.
 */
package com.telnonex.viewmodels

/**
 * The payments filter: value is what the payment list request sends and what the my_money deep
 * link carries as its action.
 */
enum class FilterType(val value: String) {
    ALL("all"),
    PAID("paid"),
    BARTER("barter")
}
