/*
 * Report provider with id LOGAT that registers itself with SdkCore when constructed. logRecord
 * serializes a TestRecord under key "e" and writes it as a metadata file named by that id.
 * getReportWriter returns null.
 */
package com.tm.testrecord;

import com.tm.callback.JsonObject;
import com.tm.log.ReportProvider;
import com.tm.log.SdkCore;

public class LogatLogger implements ReportProvider
{
	public final SdkCore core = SdkCore.instance;

	public boolean enabled;

	public LogatLogger()
	{
		core.addHeaderMessage(this);
	}

	final public void logRecord(TestRecord r)
	{
		final JsonObject j = new JsonObject();
		j.putSerializable("e", r);
		SdkCore.writeMetadataFile(getReportId(), j.toString());
	}

	@Override
	public final String getReportName()
	{
		return "v{6}";
	}

	@Override
	public final String getReportId()
	{
		return "LOGAT";
	}

	@Override
	public final ReportProvider.ReportWriter getReportWriter()
	{
		return null;
	}
}
