// Vault stand-in.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	boolean success;

	/**
	 * Vault's constructor also takes amount, balance, type and message.
	 */
	public EconomyResponse(boolean success) { this.success = success; }
	public boolean transactionSuccess() { return success; }
}
