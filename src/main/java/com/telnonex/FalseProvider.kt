/*
 * Boolean callback that always returns false, usable as () -> Boolean.
 */
package com.telnonex

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
