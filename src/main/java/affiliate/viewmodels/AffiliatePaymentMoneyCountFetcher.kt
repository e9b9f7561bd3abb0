/*
 * Loads the money count and stores it divided by 100 as an Int, so 12345 becomes 123.
 */
package affiliate.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AffiliatePaymentViewModel.getMyMoneyCount() {
    viewModelScope.launch {
        val money = app.affiliate2.FetchMyMoneyCountCoroutine(affiliatePaymentsRepo).run()
        moneyCount.value = money.div(100)
    }
}
