package androidx.activity.result;

import base.ResultLauncher;

import contract.ResultContract;

/**
 * Launches through the registry under key k. Both values of j take identical steps.
 */
public final class d_2 extends ResultLauncher {
    public final int j;
    public final g_2 m;
    public final String k;
    public final ResultContract l;

    public d_2(g_2 m, String k, ResultContract l, int j) {
        this.j = j;
        this.m = m;
        this.k = k;
        this.l = l;
    }

    @Override
    public final void launch2(Object obj) {
        switch (j) {
            case 0: {
                g_2 registry = this.m;
                ResultContract contract = this.l;
                // No id under k means the key is not registered, and launching throws instead of
                // dispatching.
                Integer num = (Integer) registry.b.get(k);
                if (num != null) {
                    // k is recorded in d before the launch and removed if the launch throws. This
                    // way d keeps only launches that were handed off. The original exception is
                    // rethrown unchanged.
                    registry.d.add(k);
                    try {
                        registry.b(num, contract, obj);
                        return;
                    } catch (Exception e) {
                        registry.d.remove(k);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            // Same steps as case 0.
            default: {
                g_2 registry = this.m;
                ResultContract contract = this.l;
                Integer num = (Integer) registry.b.get(k);
                if (num != null) {
                    registry.d.add(k);
                    try {
                        registry.b(num, contract, obj);
                        return;
                    } catch (Exception e) {
                        registry.d.remove(k);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
        }
    }
}
