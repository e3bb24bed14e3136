// Stand-in for Google Mobile Ads: the request configuration (-1 tags: unspecified).
package adconfig;

import java.util.List;

/**
 * Plain public fields, unlike the SDK's builder-made configuration with getters.
 */
public final class AdRequestConfig {
    public final int childDirectedTag, underAgeTag;
    public final String maxRating;
    public final List<String> testDeviceIds;
    public final Priority priority;

    public AdRequestConfig(int childDirectedTag, int underAgeTag, String maxRating, List<String> testDeviceIds,
            Priority priority) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxRating = maxRating;
        this.testDeviceIds = testDeviceIds;
        this.priority = priority;
    }
}
