package apicompat;

import android.adservices.topics.GetTopicsRequest;

/** The platform topics request builder, made in one place. */
public final class TopicsApiCompat {
    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
