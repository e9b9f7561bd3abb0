/*
 * Maps the numeric order-status codes that arrive as JSON strings to named constants. Gson matches
 * each incoming string against the @SerializedName values when it picks a constant, and it writes
 * that same string back when serializing. The value property holds the same code, so code can
 * compare or send it without Gson.
 */
package com.telnonex.models.telnonex2.affiliate

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class OrderStatusType(val value: String) {
    /**
     * A code with no matching annotation, such as "22", gives null from Gson rather than an error.
     */
    @SerializedName("13")
    CANCELLED("13"),

    @SerializedName("16")
    EXPIRED("16"),

    @SerializedName("17")
    RETURN_INITIATED("17"),

    @SerializedName("19")
    RETURN_TO_ORIGIN("19"),

    @SerializedName("71")
    REJECT("71"),

    @SerializedName("78")
    HOLD("78"),

    @SerializedName("81")
    FAILED("81"),

    @SerializedName("10")
    FUTURE_ORDER("10"),

    @SerializedName("12")
    CONFIRMED("12"),

    @SerializedName("73")
    PARTIAL("73"),

    @SerializedName("14")
    SHIPPED("14"),

    @SerializedName("74")
    READY_TO_SHIP("74"),

    @SerializedName("75")
    OUT_FOR_DELIVERY("75"),

    @SerializedName("76")
    PACKING("76"),

    @SerializedName("77")
    PICKING("77"),

    @SerializedName("79")
    WMS_CLOSED("79"),

    @SerializedName("80")
    INVOICING("80"),

    @SerializedName("15")
    DELIVERED("15"),

    @SerializedName("11")
    PENDING("11"),

    @SerializedName("18")
    RETURN_COMPLETED("18"),

    @SerializedName("20")
    PENDING_APPROVAL("20"),

    @SerializedName("72")
    PRE_ORDERED("72"),

    @SerializedName("21")
    PAYMENT_PENDING("21"),

    @SerializedName("23")
    PAYMENT_PAID("23"),

    @SerializedName("27")
    PAYMENT_FAILED("27"),

    @SerializedName("26")
    PAYMENT_REFUNDED("26"),

    @SerializedName("29")
    PARTIALLY_REFUNDED("29"),

    @SerializedName("82")
    REPLACED("82"),

    @SerializedName("83")
    PROCESSING("83"),

    /**
     * Constants are not declared in code order, so values() and ordinal follow this list and not
     * the numbers.
     */
    @SerializedName("84")
    ALLOCATED("84");
}
