/*
 * Launches a ResultContract with an input through an ActivityResultRegistry under one fixed key.
 * The registry, key and contract are all given to the constructor and are final.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import params.ResultContract;

public final class ContractLauncher extends ActivityLauncher {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ContractLauncher(ActivityResultRegistry registry, String key, ResultContract contract) {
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
        // A key with no entry in map registry.b has no number to launch with, so launch stops here
        // with an IllegalStateException naming the contract and input.
        if (rc == null) {
            throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
        }
        int intValue = ((Number) rc).intValue();
        ArrayList pendingResults = registry.d;
        // The key goes into registry.d before the call. If registry.b throws, one copy of the key
        // is removed again and the same exception propagates.
        pendingResults.add(key);
        try {
            registry.b(intValue, contract, input);
        } catch (Exception e) {
            pendingResults.remove(key);
            throw e;
        }
    }

}
