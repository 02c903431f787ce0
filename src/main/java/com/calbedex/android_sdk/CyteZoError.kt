package com.calbedex.android_sdk

/**
 * The kinds of SDK errors and of the objects they concern; an error itself is reported as
 * app.cytezo.ErrorReport.
 */
class CyteZoError {
    enum class ErrorType { NETWORK_ERROR, REMOTE_DECODE_FAILURE, STORY_LOAD_FAILED }

    enum class ObjectType { WIDGET, ADS }
}
