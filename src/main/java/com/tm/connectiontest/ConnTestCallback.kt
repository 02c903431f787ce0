package com.tm.connectiontest

import java.lang.ref.WeakReference

/**
 * Lets a running test reach its manager without keeping the manager alive.
 */
class ConnTestCallback(manager: ConnTestManager) : WeakReference<ConnTestManager>(manager)
