/*
 * Singleton report provider that adds itself to the SDK core's header messages when the class is
 * loaded, and supplies the remote task log's name, id and writer.
 */
package com.tm.perf;

import com.tm.log.ReportProvider;
import com.tm.log.SdkCore;

public final class RemoteTaskLogger implements ReportProvider
{
	public static final RemoteTaskLogger INSTANCE = new RemoteTaskLogger();

	/**
	 * Runs once at class initialization, so SdkCore.instance must already be set when this class
	 * is first touched.
	 */
	static
	{
		SdkCore.instance.addHeaderMessage(INSTANCE);
	}

	private RemoteTaskLogger()
	{
	}

	@Override
	public final String getReportName()
	{
		return "v{1}";
	}

	@Override
	public final String getReportId()
	{
		return "RemoteTaskLog";
	}

	@Override
	public final ReportProvider.ReportWriter getReportWriter()
	{
		return new RemoteTaskLogReport.Writer();
	}
}
