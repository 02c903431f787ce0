/*
 * Test record that adds cell success and failure counts, start and end times, and numbers to the
 * base output. onResult writes the base fields first, collects its own keys in a separate
 * JsonObject and merges them with putAll. cellNumbers must be set first, because Arrays.asList on
 * a null array throws.
 */
package com.tm.testrecord;

import com.tm.autotest.AutoTestTask;
import com.tm.callback.JsonObject;

import java.util.Arrays;
import java.util.List;

import mapping.StringItemMapper;

public class CellTestRecord extends TestRecord
{
	public String[] cellNumbers;
	public int cellSuccess;
	public int cellFailures;
	public long cellStartTs;
	public long cellEndTs;

	public CellTestRecord(AutoTestTask t)
	{
		super(t);
	}

	@Override
	final public void onResult(JsonObject json)
	{
		super.onResult(json);
		final JsonObject cellJson = new JsonObject();
		cellJson.putInt("css", cellSuccess);
		cellJson.putInt("cse", cellFailures);
		cellJson.putTimestamp(cellStartTs, "cstartTs");
		cellJson.putTimestamp(cellEndTs, "cendTs");
		cellJson.putMapped("numbers", (List) Arrays.asList(cellNumbers), new StringItemMapper());
		json.putAll(cellJson);
	}
}
