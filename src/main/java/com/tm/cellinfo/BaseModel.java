/*
 * Abstract base with no state; its only member is an empty public constructor.
 */
package com.tm.cellinfo;

public abstract class BaseModel {

    // @formatter:off
    public BaseModel() 
    {

    }
    // @formatter:on
}
