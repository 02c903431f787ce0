/*
 * Three request states, declared in order: LOADING, SUCCESS and FAILED.
 */
package com.calbedex.android_sdk.network

enum class RequestStatus {
    LOADING, SUCCESS, FAILED
}
