/*
 * Callbacks from the active offers list for shop and copy taps.
 */
package app.offers.ui

interface ActiveOfferInteractor {
    fun onShopNowClick()
    fun onCopyCode(code: String)
}
