/*
 * Fills AffiliatePayoutFragment's preferences and view-model factory from the app graph. It must
 * run before the fragment reads either field.
 */
package com.telnonex.ui.telnonex2.affiliate

import app.config.AppComponent


/**
 * Member injection for AffiliatePayoutFragment, as the graph's inject(fragment) would do it: a new session's
 * preferences and the view-model factory.
 */
fun AppComponent.inject(fragment: AffiliatePayoutFragment) {
    fragment.telnonexPreference = newSession()
    fragment.viewModelFactory = viewModelFactoryProvider.get()
}
