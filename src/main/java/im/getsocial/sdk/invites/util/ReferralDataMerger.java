package im.getsocial.sdk.invites.util;

import im.getsocial.sdk.internal.util.LogSanitizer;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.LocalizableTexts;
import im.getsocial.sdk.invites.impl.model.ReferralData;

import java.util.HashMap;
import java.util.Map;

public final class ReferralDataMerger {
    public static ReferralData merge(final ReferralData goodData, final ReferralData currentData, final ReferralData defaultData) {
        // goodData must be non-null, but the other two may be null. For texts, later sources win:
        // default translations override current ones, which override goodData's.
        ReferralData result = new ReferralData();

        // start from a copy of goodData's fields
        result.image = goodData.image;
        result.link = goodData.link;
        result.video = goodData.video;
        result.text = goodData.text;
        result.subject = goodData.subject;

        // apply current data field by field
        mergeFields(result, currentData, false);

        // apply default data, replacing link, image and video together
        mergeFields(result, defaultData, true);

        return result;
    }

    public static void mergeFields(ReferralData mergeInto, ReferralData source, boolean fillEmptyOnly) {
        if (source == null) {
            return;
        }

        // A locked target keeps its link, image and video, but its subject and text are still
        // merged below.
        if (!mergeInto.isLocked()) {
            if (fillEmptyOnly) {
                boolean isLinkProvided = source.link != null;
                boolean isImageProvided = source.image != null;
                boolean isVideoProvided = source.video != null;

                // If any of link, image or video is set, all three are taken from source, nulls
                // included.
                if (isLinkProvided || isImageProvided || isVideoProvided) {
                    mergeInto.link = source.link;
                    mergeInto.video = source.video;
                    mergeInto.image = source.image;

                }
            } else {
                boolean isLinkProvided = source.link != null;
                if (isLinkProvided) {
                    mergeInto.link = source.link;
                }

                // A new link also replaces image and video, even with null, so they never stay
                // paired with an older link.
                if (source.image != null || isLinkProvided) {
                    mergeInto.image = source.image;
                }

                if (source.video != null || isLinkProvided) {
                    mergeInto.video = source.video;
                }
            }
        }

        mergeInto.subject = mergeTexts(mergeInto.subject, source.subject);
        mergeInto.text = mergeTexts(mergeInto.text, source.text);
    }

    /**
     * Example: first {en:"Hi", de:"Hallo"} and second {en:"", fr:"Salut"} give {en:"Hi",
     * de:"Hallo", fr:"Salut"}. The result is a new object.
     */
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
        // A key counts as missing when LogSanitizer.isEmpty holds for its value. An empty source
        // value is never copied.
        if (LogSanitizer.isEmpty(val)) {
            val = fromMap.get(key);
            if (!LogSanitizer.isEmpty(val)) {
                intoMap.put(key, val);
            }
        }
    }
}
