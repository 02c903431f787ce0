/*
 * Report writer that returns a new, empty StringBuilder on each call.
 */
package com.tm.trace;

import com.tm.log.ReportProvider;

public final class StringBuilderFactory implements ReportProvider.ReportWriter {

    @Override
    public final StringBuilder build() {
        return new StringBuilder();
    }
}
