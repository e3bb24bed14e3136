/*
 * Immutable input for a topics query: the calling SDK's name and whether the call should be
 * recorded as an observation.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        // Throws on a null name; an empty name is accepted unchanged.
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopicsRequest)) {
            return false;
        }
        TopicsRequest topicsRequest = (TopicsRequest) other;
        // Equal only when both the name and the flag match, so the same SDK with a different flag
        // is a distinct request.
        return Intrinsics.areEqual(this.adsSdkName, topicsRequest.adsSdkName) && this.shouldRecordObservation == topicsRequest.shouldRecordObservation;
    }

    @Override
    public final int hashCode() {
        // Mixes the name's hash by 31 with the flag's hash, matching the fields equals compares.
        return (this.adsSdkName.hashCode() * 31) + Boolean.hashCode(this.shouldRecordObservation);
    }

    @Override
    public final String toString() {
        // The label reads GetTopicsRequest although this is the package's own type, not the
        // platform class.
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
