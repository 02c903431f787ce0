package com.tm.log;

/**
 * Supplies a report's name and id, and a writer that builds its content.
 */
public interface ReportProvider {

    interface ReportWriter {
        StringBuilder build();
    }

    String getReportName();

    String getReportId();

    /**
     * Returns the report writer
     *
     * @return
     *         the report writer instance
     */
    ReportWriter getReportWriter();

}
