/*
 * Represents a user record of eleven optional fields: strings, four string-to-string maps and a
 * list of Identity2 entries. It converts the record to and from a numbered-field stream. write
 * emits each non-null field in id order 1 to 11, then a stop marker. read loops over headers until
 * type 0, rebuilds the maps as HashMap and the list as ArrayList, and hands each identity to
 * Identity2.read, just as write hands it to Identity2.write. equals and hashCode cover every
 * field, and null matches only null.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.CollectionHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.ListHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import im.getsocial.sdk.internal.core.thrift.util.UnknownFieldSkipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PrivateUser2
{
    public String id;
    public String password;
    public String displayName;
    public String avatarUrl;
    /**
     * The four property maps share one encoding, string keys to string values, and write, read,
     * equals and hashCode handle them identically; only their field ids differ (5, 6, 7 and 9).
     */
    public Map<String, String> publicProperties;
    public Map<String, String> privateProperties;
    public Map<String, String> internalPublicProperties;
    public List<Identity2> identities;
    public Map<String, String> internalPrivateProperties;
    public String installDate;
    public String installProvider;

    /**
     * Field ids and type codes must match read. Strings use type 11. Maps use type 13 with key and
     * value type 11. Identities use type 15 holding elements of type 12. Each map or list header
     * carries its size before its entries, so size() must equal the number of entries the iterator
     * then yields.
     */
    public static void write(StreamReader protocol, PrivateUser2 privateuser2)
    {
        if (privateuser2.id != null)
        {
            protocol.writeFieldBegin(1, (byte)11);
            protocol.writeString(privateuser2.id);
        }
        if (privateuser2.password != null)
        {
            protocol.writeFieldBegin(2, (byte)11);
            protocol.writeString(privateuser2.password);
        }
        if (privateuser2.displayName != null)
        {
            protocol.writeFieldBegin(3, (byte)11);
            protocol.writeString(privateuser2.displayName);
        }
        if (privateuser2.avatarUrl != null)
        {
            protocol.writeFieldBegin(4, (byte)11);
            protocol.writeString(privateuser2.avatarUrl);
        }
        if (privateuser2.publicProperties != null)
        {
            protocol.writeFieldBegin(5, (byte)13);
            protocol.writeMapBegin((byte)11, (byte)11, privateuser2.publicProperties.size());
            java.util.Map.Entry entry;
            // Each entry's key is written in the loop body and its value in the update clause, so
            // the stream holds key then value for every entry. An empty map writes only its
            // header, with size 0.
            for (Iterator iterator1 = privateuser2.publicProperties.entrySet().iterator(); iterator1.hasNext(); protocol.writeString((String)entry.getValue()))
            {
                entry = (java.util.Map.Entry)iterator1.next();
                protocol.writeString((String)entry.getKey());
            }
        }
        if (privateuser2.privateProperties != null)
        {
            protocol.writeFieldBegin(6, (byte)13);
            protocol.writeMapBegin((byte)11, (byte)11, privateuser2.privateProperties.size());
            java.util.Map.Entry entry1;
            for (Iterator iterator2 = privateuser2.privateProperties.entrySet().iterator(); iterator2.hasNext(); protocol.writeString((String)entry1.getValue()))
            {
                entry1 = (java.util.Map.Entry)iterator2.next();
                protocol.writeString((String)entry1.getKey());
            }
        }
        if (privateuser2.internalPublicProperties != null)
        {
            protocol.writeFieldBegin(7, (byte)13);
            protocol.writeMapBegin((byte)11, (byte)11, privateuser2.internalPublicProperties.size());
            java.util.Map.Entry entry2;
            for (Iterator iterator3 = privateuser2.internalPublicProperties.entrySet().iterator(); iterator3.hasNext(); protocol.writeString((String)entry2.getValue()))
            {
                entry2 = (java.util.Map.Entry)iterator3.next();
                protocol.writeString((String)entry2.getKey());
            }
        }
        if (privateuser2.identities != null)
        {
            protocol.writeFieldBegin(8, (byte)15);
            // Each element is written by Identity2.write, and read takes them back with
            // Identity2.read, so the two sides must agree on how one identity is encoded.
            protocol.writeListBegin((byte)12, privateuser2.identities.size());
            Iterator iterator4 = privateuser2.identities.iterator();
            while (iterator4.hasNext()) 
            {
                Identity2.write(protocol, (Identity2)iterator4.next());
            }
        }
        if (privateuser2.internalPrivateProperties != null)
        {
            protocol.writeFieldBegin(9, (byte)13);
            protocol.writeMapBegin((byte)11, (byte)11, privateuser2.internalPrivateProperties.size());
            java.util.Map.Entry entry3;
            for (Iterator iterator7 = privateuser2.internalPrivateProperties.entrySet().iterator(); iterator7.hasNext(); protocol.writeString((String)entry3.getValue()))
            {
                entry3 = (java.util.Map.Entry)iterator7.next();
                protocol.writeString((String)entry3.getKey());
            }
        }
        // installDate and installProvider come after the identities and the last map, as fields 10
        // and 11; as strings they are written with no format check.
        if (privateuser2.installDate != null)
        {
            protocol.writeFieldBegin(10, (byte)11);
            protocol.writeString(privateuser2.installDate);
        }
        if (privateuser2.installProvider != null)
        {
            protocol.writeFieldBegin(11, (byte)11);
            protocol.writeString(privateuser2.installProvider);
        }
        // The stop marker is written even if every field is null. read stops only on this marker,
        // so without it read would keep consuming whatever follows in the stream.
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
        if (!(obj instanceof PrivateUser2))
        {
            return false;
        } else
        {
            // Fields are checked in declaration order, and the method returns false at the first
            // mismatch. Maps compare by their entries regardless of order. The identities list
            // compares element by element in order, which relies on Identity2.equals.
            PrivateUser2 privateUser2 = (PrivateUser2)obj;
            String s = id;
            String s1 = privateUser2.id;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            }
            
            s = password;
            s1 = privateUser2.password;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            }
            
            s = displayName;
            s1 = privateUser2.displayName;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            }
            
            s = avatarUrl;
            s1 = privateUser2.avatarUrl;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            }
            
            Map map = publicProperties;
            Map map1 = privateUser2.publicProperties;
            if (!(map == map1 || map != null && map.equals(map1)))
            {
                return false;
            }
            
            map = privateProperties;
            map1 = privateUser2.privateProperties;
            if (!(map == map1 || map != null && map.equals(map1)))
            {
                return false;
            }
            
            map = internalPublicProperties;
            map1 = privateUser2.internalPublicProperties;
            if (!(map == map1 || map != null && map.equals(map1)))
            {
                return false;
            }
            
            List list = identities;
            List list1 = privateUser2.identities;
            if (!(list == list1 || list != null && list.equals(list1)))
            {
                return false;
            }
            
            map = internalPrivateProperties;
            map1 = privateUser2.internalPrivateProperties;
            if (!(map == map1 || map != null && map.equals(map1)))
            {
                return false;
            }
            
            s = installDate;
            s1 = privateUser2.installDate;
            if (!(s == s1 || s != null && s.equals(s1)))
            {
                return false;
            }
            
            s = installProvider;
            s1 = privateUser2.installProvider;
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
        int l;
        int j;
        int j1;
        if (id == null)
        {
            j1 = 0;
        } else
        {
            j1 = id.hashCode();
        }
        // Mixes the eleven field hashes in declaration order: XOR the running value with the
        // field's hash (0 for null), then multiply by -2128831035, wrapping on overflow. The first
        // step seeds with 0x1000193. With only id set to a string hashing to h, the value starts
        // at (h ^ 0x1000193) * -2128831035, and every later step multiplies by the same constant.
        j = (j1 ^ 0x1000193) * -2128831035;
        if (password == null)
        {
            j1 = 0;
        } else
        {
            j1 = password.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (displayName == null)
        {
            j1 = 0;
        } else
        {
            j1 = displayName.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (avatarUrl == null)
        {
            j1 = 0;
        } else
        {
            j1 = avatarUrl.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (publicProperties == null)
        {
            j1 = 0;
        } else
        {
            j1 = publicProperties.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (privateProperties == null)
        {
            j1 = 0;
        } else
        {
            j1 = privateProperties.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (internalPublicProperties == null)
        {
            j1 = 0;
        } else
        {
            j1 = internalPublicProperties.hashCode();
        }
        // The accumulator moves from j to j1 here and back to j at installDate. The XOR operands
        // are simply written in the other order, which gives the same value.
        j1 = (j ^ j1) * -2128831035;
        if (identities == null)
        {
            j = 0;
        } else
        {
            j = identities.hashCode();
        }
        j1 = (j ^ j1) * -2128831035;
        if (internalPrivateProperties == null)
        {
            j = 0;
        } else
        {
            j = internalPrivateProperties.hashCode();
        }
        j1 = (j ^ j1) * -2128831035;
        if (installDate == null)
        {
            j = 0;
        } else
        {
            j = installDate.hashCode();
        }
        j = (j ^ j1) * -2128831035;
        if (installProvider == null)
        {
            l = 0;
        } else
        {
            l = installProvider.hashCode();
        }
        // installProvider is folded in last. Reordering any step of this chain changes every hash
        // value.
        return (l ^ j) * -2128831035;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // The label reads THPrivateUser. Every field is printed as held, the password value
        // included, and map and list contents come from their own toString.
        stringbuilder.append("THPrivateUser{id=");
        stringbuilder.append(id);
        stringbuilder.append(", password=");
        stringbuilder.append(password);
        stringbuilder.append(", displayName=");
        stringbuilder.append(displayName);
        stringbuilder.append(", avatarUrl=");
        stringbuilder.append(avatarUrl);
        stringbuilder.append(", publicProperties=");
        stringbuilder.append(publicProperties);
        stringbuilder.append(", privateProperties=");
        stringbuilder.append(privateProperties);
        stringbuilder.append(", internalPublicProperties=");
        stringbuilder.append(internalPublicProperties);
        stringbuilder.append(", identities=");
        stringbuilder.append(identities);
        stringbuilder.append(", internalPrivateProperties=");
        stringbuilder.append(internalPrivateProperties);
        stringbuilder.append(", installDate=");
        stringbuilder.append(installDate);
        stringbuilder.append(", installProvider=");
        stringbuilder.append(installProvider);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    /**
     * Reads headers until type 0 and dispatches on the field id. Fields absent from the stream
     * stay null, a repeated field id keeps the last value, and unknown ids are skipped by type so
     * streams with extra fields still parse.
     */
    public static PrivateUser2 read(StreamReader protocol)
    {
        PrivateUser2 privateuser2 = new PrivateUser2();
        do
        {
            FieldHeader fieldheader = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (fieldheader.typeId == 0)
            {
                break;
            }
            switch (fieldheader.fieldId)
            {
            default:
                UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                break;

            case 1:
                // A matching id with the wrong type is skipped, leaving the field null, instead of
                // failing the whole read.
                if (fieldheader.typeId == 11)
                {
                    privateuser2.id = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 2:
                if (fieldheader.typeId == 11)
                {
                    privateuser2.password = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 3:
                if (fieldheader.typeId == 11)
                {
                    privateuser2.displayName = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 4:
                if (fieldheader.typeId == 11)
                {
                    privateuser2.avatarUrl = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 5:
                if (fieldheader.typeId == 13)
                {
                    CollectionHeader collectionheader = protocol.readMapBegin();
                    // The declared size from the stream serves both as the HashMap's initial
                    // capacity and as the loop bound. A negative size makes the HashMap
                    // constructor throw IllegalArgumentException. Within one map, a duplicate key
                    // keeps the last value read.
                    HashMap hashmap = new HashMap(collectionheader.size);
                    for (int i = 0; i < collectionheader.size; i++)
                    {
                        // Key and value are read in that order, mirroring write, which emits the
                        // key before the value for each entry.
                        String s = protocol.readString();
                        String s1 = protocol.readString();
                        hashmap.put(s, s1);
                    }

                    privateuser2.publicProperties = hashmap;
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 6:
                if (fieldheader.typeId == 13)
                {
                    CollectionHeader collectionheader1 = protocol.readMapBegin();
                    HashMap hashmap1 = new HashMap(collectionheader1.size);
                    for (int j = 0; j < collectionheader1.size; j++)
                    {
                        String s2 = protocol.readString();
                        String s3 = protocol.readString();
                        hashmap1.put(s2, s3);
                    }

                    privateuser2.privateProperties = hashmap1;
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 7:
                if (fieldheader.typeId == 13)
                {
                    CollectionHeader collectionheader2 = protocol.readMapBegin();
                    HashMap hashmap2 = new HashMap(collectionheader2.size);
                    for (int k = 0; k < collectionheader2.size; k++)
                    {
                        String s4 = protocol.readString();
                        String s5 = protocol.readString();
                        hashmap2.put(s4, s5);
                    }

                    privateuser2.internalPublicProperties = hashmap2;
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 8:
                if (fieldheader.typeId == 15)
                {
                    ListHeader listheader = protocol.readListBegin();
                    // Each of the listheader.size elements is decoded by Identity2.read in stream
                    // order, so the list keeps the order write produced. ArrayList likewise throws
                    // IllegalArgumentException on a negative size.
                    ArrayList arraylist = new ArrayList(listheader.size);
                    for (int l = 0; l < listheader.size; l++)
                    {
                        Identity2 identity2 = Identity2.read(protocol);
                        arraylist.add(identity2);
                    }

                    privateuser2.identities = arraylist;
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 9:
                if (fieldheader.typeId == 13)
                {
                    CollectionHeader collectionheader3 = protocol.readMapBegin();
                    HashMap hashmap3 = new HashMap(collectionheader3.size);
                    for (int i1 = 0; i1 < collectionheader3.size; i1++)
                    {
                        String s6 = protocol.readString();
                        String s7 = protocol.readString();
                        hashmap3.put(s6, s7);
                    }

                    privateuser2.internalPrivateProperties = hashmap3;
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 10:
                if (fieldheader.typeId == 11)
                {
                    privateuser2.installDate = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;

            case 11:
                if (fieldheader.typeId == 11)
                {
                    privateuser2.installProvider = protocol.readString();
                } else
                {
                    UnknownFieldSkipper.skip(protocol, fieldheader.typeId);
                }
                break;
            }
        } while (true);
        // This line is reached only through the break on a type-0 header. The breaks inside the
        // switch just leave the switch, and the loop continues.
        return privateuser2;
    }
}
