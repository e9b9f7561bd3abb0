/*
 * Carries a list of ids and a status string and writes them as a stream of numbered fields ending
 * in a stop marker. It also provides equals and hashCode, which are null-safe and agree with each
 * other.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import java.util.Iterator;
import java.util.List;

public final class NotificationsSetStatusParams
{
    public List<String> ids;
    public String status;
    public static void write(StreamReader protocol, NotificationsSetStatusParams notificationssetstatusparams)
    {
        if (notificationssetstatusparams.ids != null)
        {
            // Field 1 is a list (type 15). Its header gives the element type 11 and the element
            // count, and each id then follows as a string in iteration order. The for loop's
            // update clause does the writing, so its body is empty.
            protocol.writeFieldBegin(1, (byte)15);
            protocol.writeListBegin((byte)11, notificationssetstatusparams.ids.size());
            for (Iterator iterator = notificationssetstatusparams.ids.iterator(); iterator.hasNext(); protocol.writeString((String)iterator.next())) { }
        }
        if (notificationssetstatusparams.status != null)
        {
            // status is written under field id 4; this method writes no field 2 or 3.
            protocol.writeFieldBegin(4, (byte)11);
            protocol.writeString(notificationssetstatusparams.status);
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
        if (!(obj instanceof NotificationsSetStatusParams))
        {
            return false;
        } else
        {
            NotificationsSetStatusParams notificationssetstatusparams = (NotificationsSetStatusParams)obj;
            List list = ids;
            List list2 = notificationssetstatusparams.ids;
            if (!(list == list2 || list != null && list.equals(list2)))
            {
                return false;
            }
            
            String s = status;
            String s1 = notificationssetstatusparams.status;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            } else
            {
                return true;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        int i;
        int j;
        List list = ids;
        if (list == null)
        {
            i = 0;
        } else
        {
            i = list.hashCode();
        }
        // The two extra multiplications equal folding in two hashes of 0. With C = -2128831035,
        // the result is (((idsHash ^ 0x1000193) * C * C * C) ^ statusHash) * C, and a null field
        // counts as 0.
        j = (i ^ 0x1000193) * -2128831035 * -2128831035 * -2128831035;
        String s = status;
        i = 0;
        if (s != null)
        {
            i = s.hashCode();
        }
        return (j ^ i) * -2128831035;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("THNotificationsSetStatusParams{ids=");
        stringbuilder.append(ids);
        // isRead and appId always print as null because literal nulls are appended; only ids and
        // status reflect the object's state.
        stringbuilder.append(", isRead=");
        stringbuilder.append((Object) null);
        stringbuilder.append(", appId=");
        stringbuilder.append((String) null);
        stringbuilder.append(", status=");
        stringbuilder.append(status);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    public NotificationsSetStatusParams()
    {
    }
}
