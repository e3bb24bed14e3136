/*
 * Converts a TopicsRequest into the platform GetTopicsRequest, asks the platform TopicsManager and
 * turns its GetTopicsResponse into a TopicList. getTopicsImpl keeps its progress in a
 * TopicsContinuation frame. Label 0 builds the request and calls askPlatform; label 1 continues
 * once a suspended call has been answered. The manager is saved in the frame's nextManager so that
 * the resumed step can find it.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import apicompat.TopicsApiCompat;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches topics from the platform TopicsManager. getTopics is a suspend function in the form
 * Kotlin compiles one: it returns the TopicList, or COROUTINE_SUSPENDED and later resumes the
 * continuation with it.
 */
public abstract class TopicsManagerBase {
    public final TopicsManager topicsManager;

    public TopicsManagerBase(TopicsManager topicsManager) {
        // Throws at once on null, so a missing manager fails here rather than at the first fetch.
        Intrinsics.checkNotNullParameter(topicsManager, "topicsManager");
        this.topicsManager = topicsManager;
    }

    /** The older platform takes the sdk name only. */
    public GetTopicsRequest buildRequest(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Only adsSdkName is copied into the platform request.
        return TopicsApiCompat.newGetTopicsRequestBuilder().setAdsSdkName(request.adsSdkName).build();
    }

    public Object getTopics(TopicsRequest request, Continuation continuation) {
        return getTopicsImpl(this, request, continuation);
    }

    public static Object getTopicsImpl(TopicsManagerBase manager, TopicsRequest request, Continuation continuation) {
        TopicsContinuation frame;
        // A TopicsContinuation with the sign bit of label set is a resume; anything else is a new call.
        if (continuation instanceof TopicsContinuation && (((TopicsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (TopicsContinuation) continuation;
            // Subtracting MIN_VALUE clears the sign bit and restores the plain label. For example,
            // MIN_VALUE + 1 gives 1, so the switch resumes at case 1.
            frame.label -= Integer.MIN_VALUE;
        } else {
            // Any other continuation starts a new call with its own frame, built from this manager
            // and the caller's continuation.
            frame = new TopicsContinuation(manager, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                GetTopicsRequest platformRequest = manager.buildRequest(request);
                // Saved before the call because case 1 reads the manager back from the frame.
                frame.nextManager = manager;
                // Set before asking, so that a suspended call resumes in case 1 and not at the
                // start.
                frame.label = 1;
                result = askPlatform(manager.topicsManager, platformRequest, frame);
                // The caller gets COROUTINE_SUSPENDED now; the response arrives later through the
                // frame.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                manager = frame.nextManager;
                // An onError answer arrives as a failure and is thrown here instead of being
                // converted.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return convertResponse((GetTopicsResponse) result);
    }

    /** Asks the platform; returns its response, or COROUTINE_SUSPENDED until the receiver resumes frame. */
    private static Object askPlatform(TopicsManager topicsManager, GetTopicsRequest request, Continuation frame) {
        // SafeContinuation accepts an answer that comes either before getOrThrow, which then
        // returns it, or after, which resumes the intercepted frame.
        SafeContinuation<GetTopicsResponse> waiter = new SafeContinuation<>(IntrinsicsKt.intercepted(frame));
        // Runnable::run runs the receiver's callbacks on whichever thread the platform uses, with
        // no hop.
        topicsManager.getTopics(request, Runnable::run, new OutcomeReceiver<GetTopicsResponse, Exception>() {
            @Override
            public void onResult(GetTopicsResponse response) {
                waiter.resumeWith(response);
            }

            @Override
            public void onError(Exception error) {
                waiter.resumeWith(ResultKt.createFailure(error));
            }
        });
        // Returns the response if the receiver already ran, throws the error if it failed, and
        // otherwise returns COROUTINE_SUSPENDED.
        Object result = waiter.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(frame);
        }
        return result;
    }

    private static TopicList convertResponse(GetTopicsResponse response) {
        ArrayList<Topic> topics = new ArrayList<>();
        // Each platform topic keeps its id, taxonomy version and model version; an empty response
        // gives an empty TopicList.
        for (android.adservices.topics.Topic topic : response.getTopics()) {
            topics.add(new Topic(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
        }
        return new TopicList(topics);
    }
}
