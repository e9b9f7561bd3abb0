/*
 * Payment outcomes passed to the status screen, each with a lowercase status string.
 */
package com.telnonex.ui.telnonex2.masterclass

import androidx.annotation.Keep

@Keep
enum class RazorPayPaymentStatus(val status : String) {
    PAID("paid"),
    PENDING("pending"),
    FAILED("failed"),
    NONE("none")
}
