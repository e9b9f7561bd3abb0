/*
 * Pairs the affiliate payments repository with the preferences that supply the member id.
 */
package app.affiliate2

import app.banking.PrefsManager
import app.network.api.AffiliatePaymentsRepository

class AffiliateStoreHolder(
   val affiliateDataStore: AffiliatePaymentsRepository,
   val telnonexPreferenceV2: PrefsManager
)
