/*
 * Grouping key that wraps a cell record: equality and hash follow the record, and the result
 * callback serializes the record into the output JSON.
 */
package com.tm.timekey;

import com.tm.callback.JsonObject;
import com.tm.identity.CellRecord;

public class CellIdentityItem implements CellBucketItem
{
	public final CellRecord cellIdentity;
	public final int hash;

	public CellIdentityItem( final CellRecord cellIdentity )
	{
		this.cellIdentity = cellIdentity;
		// The hash is computed once here and returned by hashCode(), so map lookups in ItemGrouper
		// do not recompute it.
		this.hash = cellIdentity.hashCode();
	}

	@Override
	public final void onResult( JsonObject json )
	{
		json.putSerializable("cellIdentity", cellIdentity);
	}

	@Override
    public final boolean equals( final Object o)
	{
		if ( this == o )
		{
	        return true;
		}
		else if ( ( o == null ) || ( getClass() != o.getClass() ) )
		{
			return false;
		}
		else
		{
			final CellIdentityItem that = (CellIdentityItem)o;

			// Two items are equal when their records are equal, or when both records are null.
			if ( cellIdentity != null )
			{
				return cellIdentity.equals(that.cellIdentity);
			}
			else
			{
				return ( that.cellIdentity == null );
			}
		}
    }

	@Override
    public final int hashCode()
	{
        return hash;
    }
}
