package com.telnonex.network.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Basic response message class
 */
@Keep
data class BaseResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("newToken") var newToken: String? = null
)
