/*
 * Rebuilds the affiliate details screen's navigation arguments from a Bundle, leaving each field
 * null when its key is absent. The campaign object is read only after a runtime reflection check
 * that CampaignsItem is Parcelable or Serializable; otherwise an UnsupportedOperationException is
 * thrown, even if the stored value is null.
 */
package affiliate.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import java.io.Serializable

data class AffiliateDetailsFragmentArgs(
    val campaignId: String? = null,
    val campaigns: CampaignsItem? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AffiliateDetailsFragmentArgs {

            // The app's class loader is set before reading so that a parcelled CampaignsItem can
            // be rebuilt.
            bundle.setClassLoader(AffiliateDetailsFragmentArgs::class.java.classLoader)
            val campaignId =
                if (bundle.containsKey("campaignId")) {
                    bundle.getString("campaignId")
                } else null

            val campaigns: CampaignsItem? =
                if (bundle.containsKey("campaigns")) {

                    val isParcelable =
                        Parcelable::class.java.isAssignableFrom(CampaignsItem::class.java)

                    val isSerializable =
                        Serializable::class.java.isAssignableFrom(CampaignsItem::class.java)

                    if (isParcelable || isSerializable) {
                        // The cast allows null, but a value of another type under this key throws
                        // ClassCastException.
                        bundle.get("campaigns") as CampaignsItem?
                    } else throw UnsupportedOperationException(
                        CampaignsItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )

                } else null

            return AffiliateDetailsFragmentArgs(
                campaignId = campaignId,
                campaigns = campaigns
            )
        }
    }
}
