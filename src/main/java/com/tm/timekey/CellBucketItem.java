package com.tm.timekey;

import com.tm.callback.ResultListener;

// key under which ItemGrouper collects items
public interface CellBucketItem extends ResultListener
{
}
