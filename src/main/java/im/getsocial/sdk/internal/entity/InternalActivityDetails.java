/*
 * Holds comment and reaction totals as nullable Integers, per-reaction counts keyed by string, and
 * a string list of reactions.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;
import java.util.Map;

/**
 * Counters of an activity and the current user's reactions to it.
 */
public final class InternalActivityDetails {
    public Integer commentCount;
    public Map<String, Integer> reactionCounts;
    public List<String> myReactionList;
    public Integer reactionCount;
}
