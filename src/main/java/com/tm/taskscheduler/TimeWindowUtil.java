/*
 * Checks whether a timestamp lies between a task's start and end times, inclusive at both ends.
 */
package com.tm.taskscheduler;

import com.tm.task2.TaskConfig;

public abstract class TimeWindowUtil
{
	public static final boolean isWithinWindow( final TaskConfig task, final long timestamp )
	{
		final boolean result;

		if ( task != null )
		{
			final long startTs = task.getStartTs();
			final long endTs = task.getEndTs();

			// With start 100 and end 200, the timestamps 100 and 200 are inside and 201 is not; a
			// null task gives false.
			result = ( timestamp <= endTs ) && ( startTs <= timestamp );
		}
		else
		{
			result = false;
		}

		return result;
	}
}
