/*
 * Holds the UTM source, medium, campaign and content strings plus a date, with value equality over
 * all five fields and a readable toString.
 */
package app.analytics2

import java.util.Date

/**
 * All fields are mutable, so changing one after the object is used as a hash key changes its hash
 * code.
 */
class UtmParameters(
    var utmSource: String? = null,
    var utmMedium: String? = null,
    var utmCampaign: String? = null,
    var utmContent: String? = null,
    var utmDate: Date? = null
) {

    /**
     * Compares field by field with null-safe !=, so two instances whose fields are all null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UtmParameters) return false

        if (utmSource != other.utmSource) return false
        if (utmMedium != other.utmMedium) return false
        if (utmCampaign != other.utmCampaign) return false
        if (utmContent != other.utmContent) return false
        if (utmDate != other.utmDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, and each null field contributes 0, so an instance
        // with every field null hashes to 0.
        var result = utmSource?.hashCode() ?: 0
        result = 31 * result + (utmMedium?.hashCode() ?: 0)
        result = 31 * result + (utmCampaign?.hashCode() ?: 0)
        result = 31 * result + (utmContent?.hashCode() ?: 0)
        result = 31 * result + (utmDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UTMParameters(utm_source=$utmSource, utm_medium=$utmMedium, " +
                "utm_campaign=$utmCampaign, utm_content=$utmContent, utm_date=$utmDate)"
    }

}
