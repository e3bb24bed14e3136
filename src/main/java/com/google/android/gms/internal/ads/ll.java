/*
 * Supplies a component on demand by reading the j field of the held kl and casting it to
 * ClientComponent.
 */
package com.google.android.gms.internal.ads;

import client.ClientComponent;

public final class ll implements jI {
    public final kl a;

    public ll(kl holder) {
        super();
        this.a = holder;
    }

    @Override
    public final Object j() {
        return (ClientComponent) this.a.j;
    }
}
