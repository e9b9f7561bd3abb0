/*
 * Builds one ReferralContent from three sources in order: goodData is copied first, currentData is
 * laid over it, then defaultData. The media URLs (gif, image, video) are only changed while the
 * target is not resolved. The subject and mobile texts are always merged per language through
 * mergeTexts and copyMissing.
 */
package im.getsocial.sdk.invites.util;

import im.getsocial.sdk.internal.util.Validation;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.LocalizableTexts;
import im.getsocial.sdk.invites.impl.model.ReferralContent;

import java.util.HashMap;
import java.util.Map;

public final class ReferralDataMerger {
    /**
     * goodData must be non-null because its fields are read directly; currentData and defaultData
     * may be null, and mergeFields then skips them.
     */
    public static ReferralContent merge(final ReferralContent goodData, final ReferralContent currentData, final ReferralContent defaultData) {
        ReferralContent result = new ReferralContent();

        // start from a copy of goodData's fields
        result.imageUrl = goodData.imageUrl;
        result.gifUrl = goodData.gifUrl;
        result.videoUrl = goodData.videoUrl;
        result.mobileText = goodData.mobileText;
        result.subjectText = goodData.subjectText;

        // apply current data field by field
        mergeFields(result, currentData, false);

        // apply default data, replacing link, image and video together
        mergeFields(result, defaultData, true);

        return result;
    }

    public static void mergeFields(ReferralContent mergeInto, ReferralContent source, boolean fillEmptyOnly) {
        if (source == null) {
            return;
        }

        if (!mergeInto.isResolved()) {
            // In this mode the three media URLs move as a group: if the source has any of them,
            // all three are copied, nulls included, e.g. source {gif null, image "i", video null}
            // clears the result's gif and video.
            if (fillEmptyOnly) {
                boolean isLinkProvided = source.gifUrl != null;
                boolean isImageProvided = source.imageUrl != null;
                boolean isVideoProvided = source.videoUrl != null;

                if (isLinkProvided || isImageProvided || isVideoProvided) {
                    mergeInto.gifUrl = source.gifUrl;
                    mergeInto.videoUrl = source.videoUrl;
                    mergeInto.imageUrl = source.imageUrl;

                }
            } else {
                // A non-null gif forces image and video to follow the source too, even when they
                // are null there; otherwise each URL is copied only if the source has one.
                boolean isLinkProvided = source.gifUrl != null;
                if (isLinkProvided) {
                    mergeInto.gifUrl = source.gifUrl;
                }

                if (source.imageUrl != null || isLinkProvided) {
                    mergeInto.imageUrl = source.imageUrl;
                }

                if (source.videoUrl != null || isLinkProvided) {
                    mergeInto.videoUrl = source.videoUrl;
                }
            }
        }

        // Texts are merged even when the target is resolved, with the source's translations taking
        // precedence.
        mergeInto.subjectText = mergeTexts(mergeInto.subjectText, source.subjectText);
        mergeInto.mobileText = mergeTexts(mergeInto.mobileText, source.mobileText);
    }

    public static LocalizableText mergeTexts(LocalizableText first, LocalizableText second) {
        if (second == null) {
            return first;
        }

        if (first == null) {
            return second;
        }

        // translations from second win; first fills in the empty ones
        Map<String, String> map1 = LocalizableTexts.toMap(second);
        Map<String, String> map2 = LocalizableTexts.toMap(first);
        Map<String, String> mergedMap = new HashMap<>(map1);

        for (String key : map2.keySet()) {
            copyMissing(mergedMap, map2, key);
        }

        copyMissing(mergedMap, map2, "en");
        return new LocalizableText(mergedMap);
    }

    public static void copyMissing(Map<String, String> intoMap, Map<String, String> fromMap, String key) {
        String val = intoMap.get(key);
        // A key counts as missing when Validation.isEmpty holds for its value. An empty source
        // value is never copied.
        if (Validation.isEmpty(val)) {
            val = fromMap.get(key);
            if (!Validation.isEmpty(val)) {
                intoMap.put(key, val);
            }
        }
    }
}
