// Stand-in for the AppDynamics EUM agent (not served here): no agent runs, so there are no correlation headers to add.
package com.appdynamics.eumagent.runtime;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ServerCorrelationHeaders {
    private ServerCorrelationHeaders() {
    }

    public static Map<String, List<String>> generate() {
        return Collections.emptyMap();
    }

    public static List<String> generateTraceParentHeaderValue() {
        return Collections.emptyList();
    }
}
