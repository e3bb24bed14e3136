package app.topics;

import static org.junit.Assert.*;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;
import org.robolectric.RuntimeEnvironment;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TopicsTest.Platform.class)
public class TopicsTest {
    /** The platform manager: keeps the request and the receiver it is to answer. */
    @Implements(TopicsManager.class)
    public static class Platform {
        static GetTopicsRequest req;
        static OutcomeReceiver<GetTopicsResponse, Exception> out;

        @Implementation
        protected void getTopics(GetTopicsRequest r, Executor e, OutcomeReceiver<GetTopicsResponse, Exception> o) {
            req = r;
            out = o;
        }
    }

    Object got;
    final Continuation<Object> done = new Continuation<>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object r) { got = r; }
    };
    final TopicsManager tm = new TopicsManager(RuntimeEnvironment.getApplication());
    final Topic a = new Topic(1, 2, 3), b = new Topic(4, 2, 3);

    @Test
    public void newerPlatformFetchesTopics() {
        Object r = new ModernTopicsManager(tm).getTopics(new TopicsRequest("sdk", false), done);
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), r);
        assertEquals("sdk", Platform.req.getAdsSdkName());
        assertFalse(Platform.req.shouldRecordObservation());
        Platform.out.onResult(new GetTopicsResponse.Builder(List.of(
                new android.adservices.topics.Topic(2, 3, 1), new android.adservices.topics.Topic(2, 3, 4))).build());
        assertEquals(List.of(a, b), ((TopicList) got).topics);
    }

    @Test
    public void olderPlatformSendsNameOnlyAndPassesErrors() {
        new LegacyTopicsManager(tm).getTopics(new TopicsRequest("sdk", false), done);
        assertEquals("sdk", Platform.req.getAdsSdkName());
        assertTrue(Platform.req.shouldRecordObservation());
        Exception error = new IllegalStateException("no service");
        Platform.out.onError(error);
        try {
            ResultKt.throwOnFailure(got);
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
    }

    @Test
    public void equality() {
        assertEquals(new Topic(1, 2, 3), a);
        assertNotEquals(new Topic(1, 2, 9), a);
        assertNotEquals(new Topic(1, 9, 3), a);
        assertNotEquals(b, a);
        TopicList ab = new TopicList(List.of(a, b)), ba = new TopicList(List.of(b, a));
        assertEquals(ab, ba);
        assertEquals(ab.hashCode(), ba.hashCode());
        assertEquals(new TopicList(List.of(a, a, b)), new TopicList(List.of(a, b, b)));
        assertNotEquals(ab, new TopicList(List.of(a, b, b)));
        assertNotEquals(ab, new TopicList(List.of(a, a)));
        TopicsRequest q = new TopicsRequest("sdk", true);
        assertEquals(new TopicsRequest("sdk", true), q);
        assertEquals(new TopicsRequest("sdk", true).hashCode(), q.hashCode());
        assertNotEquals(new TopicsRequest("sdk", false), q);
        assertNotEquals(new TopicsRequest("other", true), q);
    }
}
