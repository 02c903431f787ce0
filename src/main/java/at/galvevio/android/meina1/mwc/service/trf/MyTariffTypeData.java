/*
 * Reports which of the three AccountTypeRole values applies to the account. The field is null
 * until set.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MyTariffTypeData extends ServiceData {
	private AccountTypeRole accountTypeRole;

	public AccountTypeRole getAccountTypeRole() {
		return accountTypeRole;
	}

	public void setAccountTypeRole(final AccountTypeRole accountTypeRole) {
		this.accountTypeRole = accountTypeRole;
	}
}
