/*
 * Implements the log report provider's writer callback for the traffic package through its build
 * method.
 */
package com.tm.traffic;

import com.tm.log.ReportProvider;

public final class ReportBuilderSource implements ReportProvider.ReportWriter {
  @Override
  public final StringBuilder build() {
    TrafficModule.Companion companion = TrafficModule.COMPANION;
    return null;
  }
}
