/*
 * Abstract type with no members that marks subclasses as TaskUtils.Request.
 */
package com.tm.log;

import com.tm.ims.TaskUtils;

abstract class ObserverBase implements TaskUtils.Request {}
