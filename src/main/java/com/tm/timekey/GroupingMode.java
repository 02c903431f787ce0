/*
 * Ways of grouping items, each with a fixed integer code that getCode() returns.
 */
package com.tm.timekey;

public enum GroupingMode
{
	PACKAGE_DAY_HOUR( 1 ),
	DAY_HOUR( 2 ),
	CELL_NETWORK_TYPE( 3 );

	private final int code;

	GroupingMode( final int code )
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
