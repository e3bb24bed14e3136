/*
 * Turns the package's TopicsRequest into the platform GetTopicsRequest for the inherited
 * TopicsManagerBase flow, copying the SDK name and the record-observation flag.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import apicompat.TopicsApiCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ModernTopicsManager extends TopicsManagerBase {

    public ModernTopicsManager(TopicsManager topicsManager) {
        super(topicsManager);
    }

    /**
     * Throws if the request is null; builds through TopicsApiCompat rather than constructing the
     * platform builder directly.
     */
    @Override
    public final GetTopicsRequest buildRequest(TopicsRequest topicsRequest) {
        Intrinsics.checkNotNullParameter(topicsRequest, "request");
        GetTopicsRequest request = TopicsApiCompat.newGetTopicsRequestBuilder()
                .setAdsSdkName(topicsRequest.adsSdkName)
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build();

        // Throws if build() handed back null, so callers always receive a non-null request.
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026ion)\n            .build()");
        return request;
    }
}
