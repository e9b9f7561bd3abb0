/*
 * Maps a platform name to artwork: resolveIcon loads a Drawable for the name's icon, and
 * resolveBackground returns the resource id of its background drawable. Both lowercase the name
 * with the device's default locale and compare it with fixed lowercase keys. Case may differ
 * freely, but spelling, spacing and punctuation must match a key exactly. The nested sealed class
 * groups five data classes, each carrying default values for a type key, a package-style uri and a
 * title label.
 */
package app.banking

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.telnonex.R
import java.util.Locale

class IconResolver {
    /**
     * Returns null for any name without a key, and leaves the context unused in that case. Several
     * keys are aliases for one drawable: "instagram business" shares the "instagram" icon,
     * "facebookpage" shares the "facebook" one, and "myg" shares the "myglamm" one. Example:
     * "JOSH" lowercases to "josh" and loads profile_plat_josh.
     */
    fun resolveIcon(context: Context, platformName: String): Drawable? {
        return when (platformName.lowercase(Locale.getDefault())) {
            "youtube" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_youtube)
            "facebook" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_facebook)
            "instagram" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_insta)
            "moj" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_moj)
            "josh" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_josh)
            "mxtakatak" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_mx)
            "tiki" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_tiki)
            "snapchat" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_snapchat)
            "twitter" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_twitter)
            "instagram business" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_insta)
            "facebookpage" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_facebook)
            "myglamm" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_myg)
            "myg" -> ContextCompat.getDrawable(context, R.drawable.profile_plat_myg)
            else -> null
        }
    }

    /**
     * Returns a raw resource id rather than a loaded drawable, so the caller does the loading and
     * no Context is needed here. Example: " twitter" with a leading space is not trimmed, matches
     * no key and falls back to default_plateform_bg.
     */
    fun resolveBackground(platformName: String): Int {
        // Unlike resolveIcon, this never returns null: unknown names get the default
        // background, and "google analytics" reuses the YouTube one.
        return when (platformName.lowercase(Locale.getDefault())) {
            "youtube" -> R.drawable.youtube_bg_fill_white
            "facebook" -> R.drawable.facebook_bg_fill_white
            "instagram" -> R.drawable.instagram_bg_fill_white
            "twitter" -> R.drawable.twitter_bg_fill_white
            "instagram business" -> R.drawable.instagram_bg_fill_white
            "facebookpage" -> R.drawable.facebook_bg_fill_white
            "google analytics" -> R.drawable.youtube_bg_fill_white
            "myglamm" -> R.drawable.myglamm_bg_fill_white
            "myg" -> R.drawable.myglamm_bg_fill_white
            else -> R.drawable.default_plateform_bg
        }
    }

    /**
     * Each default type matches a key in resolveIcon, so these five platforms have
     * icons. None has a key in resolveBackground, so they all get the default background.
     */
    sealed class SocialPlatform {
        /**
         * Every property has a default, so MojPlatform() needs no arguments. As these are data
         * classes, two instances holding the same three values are equal, and copy can change one
         * value while keeping the others.
         */
        data class MojPlatform(
            val type: String = "moj",
            val uri: String = "in.mohalla.video",
            val title: String = "Moj Profile URL"
        ) : SocialPlatform()

        data class JoshPlatform(
            val type: String = "josh",
            val uri: String = "com.eterno.shortvideos",
            val title: String = "Josh Profile URL"
        ) : SocialPlatform()

        data class TikiPlatform(
            val type: String = "tiki",
            val uri: String = "video.tiki",
            val title: String = "Tiki Profile URL"
        ) : SocialPlatform()

        data class MxTakatakPlatform(
            val type: String = "mxtakatak",
            val uri: String = "com.next.innovation.takatak",
            val title: String = "MX Profile URL"
        ) : SocialPlatform()

        data class SnapchatPlatform(
            val type: String = "snapchat",
            val uri: String = "com.snapchat.android",
            val title: String = "Snapchat Profile URL"
        ) : SocialPlatform()
    }
}
