/*
 * Declares an empty SpeedTestBuilder class with no members or behavior.
 */
package com.ixvoza.netperform.speedtest

class SpeedTestBuilder
