package com.calbedex.android_sdk.repository
