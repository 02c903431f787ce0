/*
 * Launches a ResultContract under one fixed key the same way ContractLauncher does. It also offers
 * unregister, which passes that key to registry.f.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import params.ResultContract;

public final class UnregisteringContractLauncher extends ActivityLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public UnregisteringContractLauncher(ActivityResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ActivityResultRegistry registry = this.registry;
        LinkedHashMap rcCodes = registry.b;
        String key = this.key;
        Object rc = rcCodes.get(key);
        ResultContract contract = this.contract;
        // Throws IllegalStateException before touching registry.d when the key has no entry in map
        // registry.b; otherwise the stored Number is narrowed to an int.
        if (rc == null) {
            throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
        }
        int intValue = ((Number) rc).intValue();
        ArrayList pendingResults = registry.d;
        // If registry.b throws, the key added to registry.d just before is removed again, so a
        // failed launch does not leave it there.
        pendingResults.add(key);
        try {
            registry.b(intValue, contract, input);
        } catch (Exception e) {
            pendingResults.remove(key);
            throw e;
        }
    }

    /**
     * Nothing in launch calls this; a caller must invoke it to hand the key to registry.f.
     */
    public final void unregister() {
        this.registry.f(key);
    }
}
