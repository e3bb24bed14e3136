/*
 * Keeps the suspended state of a getTopicsImpl call for its manager, and re-enters that method
 * when resumed.
 */
package app.topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsContinuation extends ContinuationImpl {
    public TopicsManagerBase nextManager;
    public Object result;
    public int label;
    public final TopicsManagerBase manager;

    public TopicsContinuation(TopicsManagerBase topicsManagerBase, Continuation continuation) {
        super(continuation);
        this.manager = topicsManagerBase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null request, so the resumed call depends on state held in this
        // object's fields.
        return TopicsManagerBase.getTopicsImpl(this.manager, null, this);
    }
}
