/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.ixvoza.netperform.data

interface TopTenAppsRequestListener   {
}
