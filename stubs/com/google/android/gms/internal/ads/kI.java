// Stand-in for Google Mobile Ads: a provider of one fixed instance.
package com.google.android.gms.internal.ads;

public final class kI implements qI {
    public final Object instance;

    private kI(Object instance) {
        this.instance = instance;
    }

    public static kI a(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new kI(instance);
    }

    @Override
    public Object j() {
        return instance;
    }
}
