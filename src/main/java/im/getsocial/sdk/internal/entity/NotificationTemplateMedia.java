/*
 * Holds up to six optional string settings for a notification's media and colours, and converts
 * them to and from a Thrift-style stream of numbered fields. write emits each non-null field as a
 * numbered string field, then a stop marker. read consumes fields until it meets the type-0 stop
 * and reads back the same ids and types. equals and hashCode treat null as a value of its own:
 * null matches only null and hashes as 0, so the two methods stay consistent for sets and map
 * keys.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import im.getsocial.sdk.internal.core.thrift.util.UnknownFieldSkipper;

public final class NotificationTemplateMedia
{
    public String image;
    public String video;
    public String backgroundImage;
    public String titleColor;
    public String textColor;
    public String sound;

    /**
     * Writes one header per non-null field, using field id 1 to 6 in that order and type 11, which
     * is the type read checks before calling readString. Ids and types here must stay in step with
     * read.
     */
    public static void write(StreamReader protocol, NotificationTemplateMedia notificationTemplateMedia) {
        if (notificationTemplateMedia.image != null)
        {
            protocol.writeFieldBegin(1, (byte) 11);
            protocol.writeString(notificationTemplateMedia.image);
        }
        if (notificationTemplateMedia.video != null)
        {
            protocol.writeFieldBegin(2, (byte) 11);
            protocol.writeString(notificationTemplateMedia.video);
        }
        if (notificationTemplateMedia.backgroundImage != null)
        {
            protocol.writeFieldBegin(3, (byte) 11);
            protocol.writeString(notificationTemplateMedia.backgroundImage);
        }
        if (notificationTemplateMedia.titleColor != null)
        {
            protocol.writeFieldBegin(4, (byte) 11);
            protocol.writeString(notificationTemplateMedia.titleColor);
        }
        if (notificationTemplateMedia.textColor != null)
        {
            protocol.writeFieldBegin(5, (byte) 11);
            protocol.writeString(notificationTemplateMedia.textColor);
        }
        if (notificationTemplateMedia.sound != null)
        {
            protocol.writeFieldBegin(6, (byte) 11);
            protocol.writeString(notificationTemplateMedia.sound);
        }
        // The stop marker is emitted even when every field is null, so an all-null object encodes
        // as a bare stop marker, and read turns that back into an all-null instance.
        protocol.writeFieldStop();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
        {
            return true;
        }
        if (o == null)
        {
            return false;
        }
        if (!(o instanceof NotificationTemplateMedia))
        {
            return false;
        }
        NotificationTemplateMedia notificationTemplateMedia = (NotificationTemplateMedia)o;
        String s = image;
        String s1 = notificationTemplateMedia.image;
        // Two values are equal when both references are the same, which includes both being null.
        // Otherwise they are equal only when this side is non-null and String.equals agrees.
        // Fields are compared in declaration order, and the first mismatch falls through to return
        // false.
        if (s == s1 || s != null && s.equals(s1))
        {
            s = video;
            s1 = notificationTemplateMedia.video;
            if (s == s1 || s != null && s.equals(s1))
            {
                s = backgroundImage;
                s1 = notificationTemplateMedia.backgroundImage;
                if (s == s1 || s != null && s.equals(s1))
                {
                    s = titleColor;
                    s1 = notificationTemplateMedia.titleColor;
                    if (s == s1 || s != null && s.equals(s1))
                    {
                        s = textColor;
                        s1 = notificationTemplateMedia.textColor;
                        if (s == s1 || s != null && s.equals(s1))
                        {
                            s = sound;
                            s1 = notificationTemplateMedia.sound;
                            if (s == s1 || s != null && s.equals(s1))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Folds the six field hashes in declaration order. At each step the running value is XORed
     * with the next field's hash (0 for null) and multiplied by -2128831035, and int overflow
     * wraps. For example, with only image set to a string whose hash is h, the first step gives (h
     * ^ 0x1000193) * -2128831035. Each later step just multiplies by -2128831035 again, because
     * XOR with 0 changes nothing.
     */
    @Override
    public final int hashCode() {
        int i;
        int j;
        if (image == null)
        {
            j = 0;
        } else
        {
            j = image.hashCode();
        }
        i = (j ^ 0x1000193) * -2128831035;
        if (video == null)
        {
            j = 0;
        } else
        {
            j = video.hashCode();
        }
        i = (i ^ j) * -2128831035;
        if (backgroundImage == null)
        {
            j = 0;
        } else
        {
            j = backgroundImage.hashCode();
        }
        i = (i ^ j) * -2128831035;
        if (titleColor == null)
        {
            j = 0;
        } else
        {
            j = titleColor.hashCode();
        }
        i = (i ^ j) * -2128831035;
        if (textColor == null)
        {
            j = 0;
        } else
        {
            j = textColor.hashCode();
        }
        // From here i and j swap roles: j carries the running value and i holds sound's hash. XOR
        // commutes, so the last step still mixes the accumulator with the final field.
        j = (i ^ j) * -2128831035;
        if (sound == null)
        {
            i = 0;
        } else
        {
            i = sound.hashCode();
        }
        return (i ^ j) * -2128831035;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // The label prefix is THNotificationTemplateMedia rather than the class name, and a null
        // field prints as the text null.
        stringbuilder.append("THNotificationTemplateMedia{image=");
        stringbuilder.append(image);
        stringbuilder.append(", video=");
        stringbuilder.append(video);
        stringbuilder.append(", backgroundImage=");
        stringbuilder.append(backgroundImage);
        stringbuilder.append(", titleColor=");
        stringbuilder.append(titleColor);
        stringbuilder.append(", textColor=");
        stringbuilder.append(textColor);
        stringbuilder.append(", sound=");
        stringbuilder.append(sound);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }


    
    public NotificationTemplateMedia()
    {
    }

    /**
     * Builds a fresh instance and fills it field by field until a header of type 0 arrives. Fields
     * that never appear stay null, and a field id sent twice keeps the last value read.
     */
    public static NotificationTemplateMedia read(StreamReader protocol) {
        NotificationTemplateMedia notificationTemplateMedia = new NotificationTemplateMedia();
        while (true)
        {
            FieldHeader fieldHeader = protocol.readFieldBegin();
            byte typeId = fieldHeader.typeId;
            // type 0 marks the end of the struct
            if (typeId == 0)
            {
                return notificationTemplateMedia;
            }
            switch (fieldHeader.fieldId)
            {
                case 1:
                    // A known id with an unexpected type is skipped rather than rejected. The
                    // field stays null, and the stream stays aligned for the next header.
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.image = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                case 2:
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.video = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                case 3:
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.backgroundImage = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                case 4:
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.titleColor = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                case 5:
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.textColor = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                case 6:
                    if (typeId == 11)
                    {
                        notificationTemplateMedia.sound = protocol.readString();
                        continue;
                    }
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
                // Unknown field ids are skipped according to their type, so this reader accepts
                // streams that carry fields it has no slot for.
                default:
                    UnknownFieldSkipper.skip(protocol, typeId);
                    continue;
            }
        }
    }
}
