/*
 * Wraps a platform TopicsManager with the base class's behaviour, overriding nothing.
 */
package app.topics;

import android.adservices.topics.TopicsManager;

public final class LegacyTopicsManager extends TopicsManagerBase {
    public LegacyTopicsManager(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
