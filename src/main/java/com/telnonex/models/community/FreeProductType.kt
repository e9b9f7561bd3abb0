package com.telnonex.models.community

import androidx.annotation.Keep

/**
 * Type of free products
 */
@Keep
enum class FreeProductType {
    /**
     * Kept because constant names may be used directly when serialising or comparing.
     */
    SINGLE_PRODUCT, CATEGORY_FREE_PRODUCT
}
