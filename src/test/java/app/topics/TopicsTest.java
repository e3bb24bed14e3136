/*
 * Tests both topics managers against a shadowed platform TopicsManager that only stores the
 * request and receiver; each test then answers through the receiver and reads what reached the
 * continuation. The newer manager suspends and converts the platform topics; the older one sends
 * only the SDK name and passes errors on. Equality of Topic, TopicList and TopicsRequest is
 * checked as well.
 */
package app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TopicsTest.Platform.class)
public class TopicsTest {
    /** The platform manager: keeps the request and the receiver it is to answer. */
    @Implements(TopicsManager.class)
    public static class Platform {
        /**
         * Static, so shared across tests; each test calls getTopics, which overwrites both, before
         * reading them.
         */
        static GetTopicsRequest request;
        static OutcomeReceiver<GetTopicsResponse, Exception> receiver;

        @Implementation
        protected void getTopics(GetTopicsRequest request, Executor executor, OutcomeReceiver<GetTopicsResponse, Exception> receiver) {
            Platform.request = request;
            Platform.receiver = receiver;
        }
    }

    Object result;
    /**
     * Records whatever value or failure the manager resumes with, so tests can inspect it after
     * answering the receiver.
     */
    final Continuation<Object> continuation = new Continuation<>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object resumed) {
            result = resumed;
        }
    };
    final TopicsManager manager = new TopicsManager(RuntimeEnvironment.getApplication());
    final Topic firstTopic = new Topic(1, 2, 3);
    final Topic secondTopic = new Topic(4, 2, 3);

    @Test
    public void newerPlatformFetchesTopics() {
        Object returned = new ModernTopicsManager(manager).getTopics(new TopicsRequest("sdk", false), continuation);
        // The call can't finish until the receiver answers, so it returns the suspension marker.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), returned);
        assertEquals("sdk", Platform.request.getAdsSdkName());
        assertFalse(Platform.request.shouldRecordObservation());
        // Platform topics (2, 3, 1) and (2, 3, 4) must come back as Topic(1, 2, 3) and Topic(4, 2,
        // 3): the values are reordered and the list keeps its order.
        Platform.receiver.onResult(new GetTopicsResponse.Builder(List.of(
                new android.adservices.topics.Topic(2, 3, 1), new android.adservices.topics.Topic(2, 3, 4))).build());
        assertEquals(List.of(firstTopic, secondTopic), ((TopicList) result).topics);
    }

    @Test
    public void olderPlatformSendsNameOnlyAndPassesErrors() {
        new LegacyTopicsManager(manager).getTopics(new TopicsRequest("sdk", false), continuation);
        assertEquals("sdk", Platform.request.getAdsSdkName());
        // The older manager sends only the name, so the flag reads true although the request asked
        // for false.
        assertTrue(Platform.request.shouldRecordObservation());
        Exception error = new IllegalStateException("no service");
        Platform.receiver.onError(error);
        try {
            // The continuation got a failure carrying the very exception passed to onError, and
            // throwOnFailure rethrows it.
            ResultKt.throwOnFailure(result);
            fail();
        } catch (IllegalStateException thrown) {
            assertSame(error, thrown);
        }
    }

    @Test
    public void equality() {
        assertEquals(new Topic(1, 2, 3), firstTopic);
        // A Topic equals another only when all three values match.
        assertNotEquals(new Topic(1, 2, 9), firstTopic);
        assertNotEquals(new Topic(1, 9, 3), firstTopic);
        assertNotEquals(secondTopic, firstTopic);
        TopicList inOrder = new TopicList(List.of(firstTopic, secondTopic));
        TopicList reversed = new TopicList(List.of(secondTopic, firstTopic));
        // TopicList equality ignores order, and equal lists hash alike.
        assertEquals(inOrder, reversed);
        assertEquals(inOrder.hashCode(), reversed.hashCode());
        // Lists of the same size with the same distinct topics are equal even when their
        // duplicates differ; a different size or different members make them unequal.
        assertEquals(new TopicList(List.of(firstTopic, firstTopic, secondTopic)), new TopicList(List.of(firstTopic, secondTopic, secondTopic)));
        assertNotEquals(inOrder, new TopicList(List.of(firstTopic, secondTopic, secondTopic)));
        assertNotEquals(inOrder, new TopicList(List.of(firstTopic, firstTopic)));
        TopicsRequest request = new TopicsRequest("sdk", true);
        assertEquals(new TopicsRequest("sdk", true), request);
        assertEquals(new TopicsRequest("sdk", true).hashCode(), request.hashCode());
        // Requests are equal only with the same name and the same flag.
        assertNotEquals(new TopicsRequest("sdk", false), request);
        assertNotEquals(new TopicsRequest("other", true), request);
    }
}
