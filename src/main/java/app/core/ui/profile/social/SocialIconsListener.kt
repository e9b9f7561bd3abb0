/*
 * The tapped platform arrives as a nullable id, so implementers must handle null.
 */
package app.core.ui.profile.social

import app.banking.IconResolver.SocialPlatform

/**
 * Told which platform's icon was tapped in SocialIconsAdapter's ICONS rows.
 */
interface SocialIconsListener {
    fun onAppLinkClicked(id: SocialPlatform?)
}
