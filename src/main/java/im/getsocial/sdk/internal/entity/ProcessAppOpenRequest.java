/*
 * Describes an app-open event and writes it as a stream of numbered fields. The event holds a
 * fingerprint struct, a new-install flag, referrer data keyed by source and field, and device
 * info. write emits fields 1, 4, 6 and 7 when they are non-null, then a stop marker. equals and
 * hashCode cover the same four fields, with null matching only null. toString also prints
 * referrer, deepLinkUrl and referrers labels whose values are always null.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import java.util.Iterator;
import java.util.Map;

public final class ProcessAppOpenRequest
{

    public Fingerprint fingerprint;
    public Boolean isNewInstall;
    /**
     * A two-level map: each ReferrerSource maps to its own map from ReferrerField to string, and
     * write encodes both enums by their value number, not their name.
     */
    public Map<ReferrerSource, Map<ReferrerField, String>> referrerData;
    public Map<String, String> deviceInfo;

    public static void write(StreamReader protocol, ProcessAppOpenRequest processappopenrequest)
    {
        if (processappopenrequest.fingerprint != null)
        {
            // The fingerprint goes out as a nested struct (type 12) whose content
            // Fingerprint.write produces.
            protocol.writeFieldBegin(1, (byte)12);
            Fingerprint.write(protocol, processappopenrequest.fingerprint);
        }
        if (processappopenrequest.isNewInstall != null)
        {
            // The Boolean is unboxed only after the null check, so a null flag is left out instead
            // of throwing.
            protocol.writeFieldBegin(4, (byte)2);
            protocol.writeBool(processappopenrequest.isNewInstall.booleanValue());
        }
        if (processappopenrequest.referrerData != null)
        {
            protocol.writeFieldBegin(6, (byte)13);
            // The outer header declares i32 keys (type 8) and map values (type 13). Each entry
            // then writes the source's value number, followed by a complete inner map with its own
            // header of i32 keys and string values. A null source key or a null inner map throws
            // NullPointerException here, because source.value and fields.size() dereference them.
            protocol.writeMapBegin((byte)8, (byte)13, processappopenrequest.referrerData.size());
            for (Map.Entry<ReferrerSource, Map<ReferrerField, String>> entry1 : processappopenrequest.referrerData.entrySet())
            {
                ReferrerSource source = entry1.getKey();
                Map<ReferrerField, String> fields = entry1.getValue();
                protocol.writeI32(source.value);
                protocol.writeMapBegin((byte)8, (byte)11, fields.size());
                for (Map.Entry<ReferrerField, String> entry2 : fields.entrySet())
                {
                    ReferrerField field = entry2.getKey();
                    String value = entry2.getValue();
                    protocol.writeI32(field.value);
                    protocol.writeString(value);
                }
            }

        }
        if (processappopenrequest.deviceInfo != null)
        {
            protocol.writeFieldBegin(7, (byte)13);
            protocol.writeMapBegin((byte)11, (byte)11, processappopenrequest.deviceInfo.size());
            java.util.Map.Entry entry;
            // As in the other maps, the key is written in the loop body and the value in the
            // update clause, giving key then value for each entry.
            for (Iterator iterator1 = processappopenrequest.deviceInfo.entrySet().iterator(); iterator1.hasNext(); protocol.writeString((String)entry.getValue()))
            {
                entry = (java.util.Map.Entry)iterator1.next();
                protocol.writeString((String)entry.getKey());
            }

        }
        protocol.writeFieldStop();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // flag carries the result from fingerprint to isNewInstall to referrerData, and each
        // comparison runs only if the previous one matched. deviceInfo is checked last, and an
        // object that is not a ProcessAppOpenRequest falls through to false.
        if ((obj instanceof ProcessAppOpenRequest) )
        {
            ProcessAppOpenRequest processappopenrequest = (ProcessAppOpenRequest)obj;
            Fingerprint fingerprint1 = fingerprint;
            Fingerprint fingerprint2 = processappopenrequest.fingerprint;
            boolean flag;
            if (fingerprint1 == fingerprint2 || fingerprint1 != null && fingerprint1.equals(fingerprint2))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (flag)
            {
                Boolean boolean1 = isNewInstall;
                Boolean boolean2 = processappopenrequest.isNewInstall;
                if (boolean1 == boolean2 || boolean1 != null && boolean1.equals(boolean2))
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
            }
            if (flag)
            {
                Map map = referrerData;
                Map map1 = processappopenrequest.referrerData;
                if (map == map1 || map != null && map.equals(map1))
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
            }
            if (!flag)
            {
                return false;
            }
            Map map2 = deviceInfo;
            Map map3 = processappopenrequest.deviceInfo;
            if (map2 == map3 || map2 != null && map2.equals(map3))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int i;
        int j;
        if (fingerprint == null)
        {
            j = 0;
        } else
        {
            j = fingerprint.hashCode();
        }
        i = (j ^ 0x1000193) * -2128831035;
        // The bare multiplications here and after isNewInstall equal folding in a hash of 0. There
        // is one for each always-null label toString prints: referrer and deepLinkUrl here,
        // referrers after isNewInstall. The chain therefore runs through seven slots for four
        // fields.
        i *= -2128831035;
        i *= -2128831035;
        if (isNewInstall == null)
        {
            j = 0;
        } else
        {
            j = isNewInstall.hashCode();
        }
        i = (i ^ j) * -2128831035;
        i *= -2128831035;
        if (referrerData == null)
        {
            j = 0;
        } else
        {
            j = referrerData.hashCode();
        }
        i = (i ^ j) * -2128831035;
        if (deviceInfo == null)
        {
            j = 0;
        } else
        {
            j = deviceInfo.hashCode();
        }
        return (i ^ j) * -2128831035;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("THProcessAppOpenRequest{fingerprint=");
        stringbuilder.append(fingerprint);
        stringbuilder.append(", referrer=");
        stringbuilder.append((String) null);
        stringbuilder.append(", deepLinkUrl=");
        stringbuilder.append((String) null);
        stringbuilder.append(", isNewInstall=");
        stringbuilder.append(isNewInstall);
        stringbuilder.append(", referrers=");
        stringbuilder.append((Object) null);
        stringbuilder.append(", referrerData=");
        stringbuilder.append(referrerData);
        stringbuilder.append(", deviceInfo=");
        stringbuilder.append(deviceInfo);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    public ProcessAppOpenRequest()
    {
    }
}
