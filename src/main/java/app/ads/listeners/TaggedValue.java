/*
 * Holds an int tag and an object in final fields, exposed as a Callback.
 */
package app.ads.listeners;

import common.Callback;

public final class TaggedValue implements Callback {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
