/*
 * Data tariff record, adding nothing to TariffInfo's identity-based equality.
 */
package com.ixvoza.netperform.tariff

class TariffInfoData : TariffInfo() {
}
