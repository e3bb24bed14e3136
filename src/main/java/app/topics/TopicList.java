/*
 * Holds a list of topics whose equality ignores order, so results can be compared regardless of
 * how they were returned.
 */
package app.topics;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicList {
    public final List<Topic> topics;

    public TopicList(List<Topic> topics) {
        // Throws on a null list; an empty list is accepted.
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopicList)) {
            return false;
        }
        List<Topic> list = this.topics;
        TopicList topicList = (TopicList) other;
        // Sizes must match, then the distinct elements are compared as sets; so [a, a, b] equals
        // [a, b, b] (size 3, set {a, b}), while [a, b] and [a, a, b] differ by size.
        return list.size() == topicList.topics.size() ? Intrinsics.areEqual(new HashSet(list), new HashSet(topicList.topics)) : false;
    }

    @Override
    public final int hashCode() {
        // From the set of topics, like equals, so equal lists (any order) hash alike.
        return new HashSet<>(this.topics).hashCode();
    }

    @Override
    public final String toString() {
        return "Topics=" + this.topics;
    }
}
