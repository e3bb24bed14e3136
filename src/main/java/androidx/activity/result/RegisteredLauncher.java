package androidx.activity.result;

import base.ResultLauncher;

import contract.ResultContract;

/**
 * Launches through the registry under its key. Both values of code take identical steps.
 */
public final class RegisteredLauncher extends ResultLauncher {
    public final int code;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public RegisteredLauncher(ActivityResultRegistry registry, String key, ResultContract contract, int code) {
        this.code = code;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object obj) {
        switch (code) {
            case 0: {
                // No id under key means the key is not registered, and launching throws instead of
                // dispatching.
                Integer num = registry.keyToRequestCode.get(key);
                if (num != null) {
                    // key is recorded in launchedKeys before the launch and removed if the launch
                    // throws, so launchedKeys keeps only launches that were handed off. The original
                    // exception is rethrown unchanged.
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(num, contract, obj);
                        return;
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            // Same steps as case 0.
            default: {
                Integer num = registry.keyToRequestCode.get(key);
                if (num != null) {
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(num, contract, obj);
                        return;
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
        }
    }
}
