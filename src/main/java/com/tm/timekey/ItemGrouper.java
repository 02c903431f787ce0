/*
 * Sorts items into lists keyed by what the supplied function computes for each item; the map keeps
 * growing across groupItems calls.
 */
package com.tm.timekey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemGrouper
{
	public final HashMap<CellBucketItem, List<?>> groups = new HashMap<>();
	public final GroupKeyFunction keyFunction;

	public ItemGrouper(GroupKeyFunction keyFunction)
	{
		this.keyFunction = keyFunction;
	}

	/**
	 * Null items are skipped. Items whose keys are equal by equals and hashCode share one list in
	 * arrival order; for example, keys A, B, A for items 1, 2, 3 give A:[1,3] and B:[2].
	 */
	public final void groupItems( final ArrayList<?> items )
	{
		for ( final Object item : items )
		{
			if ( item != null )
			{
				final CellBucketItem key = keyFunction.keyOf(item);
				final List<Object> list;

				if ( groups.containsKey(key) )
				{
					list = (List<Object>)groups.get(key);
				}
				else
				{
					list = new ArrayList<>();
				}

				list.add(item);
				// Also puts back an existing list, so a list created on this pass is registered
				// under its key.
				groups.put(key, list);
			}
		}
	}

	public interface GroupKeyFunction
	{
		GroupingMode getMode();
		CellBucketItem keyOf(Object itemForKey);
	}
}
