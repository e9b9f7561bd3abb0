/*
 * A list of topics with a cursor string and a nullable total count.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of topics.
 */
public final class InternalTopicsPage {
    public List<InternalTopic> items;
    public String cursor;
    public Integer totalCount;
}
