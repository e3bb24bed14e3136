/*
 * Immutable value type for one topic, identified by a topic code plus the taxonomy and model
 * versions it came from.
 */
package app.topics;

public final class Topic {
    public final long modelVersion;
    public final int topicCode;
    public final long taxonomyVersion;

    /**
     * Argument order (code, taxonomy, model) differs from field declaration order, so positional
     * calls must follow this signature.
     */
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) other;
        // Two topics are equal only when all three numbers match; the same code under another
        // taxonomy version is a different topic.
        return this.taxonomyVersion == topic.taxonomyVersion && this.modelVersion == topic.modelVersion && this.topicCode == topic.topicCode;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31 in the same fields equals compares, keeping
        // equal topics hashing alike.
        return (((Long.hashCode(this.taxonomyVersion) * 31) + Long.hashCode(this.modelVersion)) * 31) + Integer.hashCode(this.topicCode);
    }

    @Override
    public final String toString() {
        return "Topic { " + ("TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicCode) + " }";
    }
}
