// Vault stand-in.
package net.milkbowl.vault.economy;

import java.util.*;

/**
 * A concrete class here, while Vault's Economy is an interface.
 */
public class Economy {
	Map<String, Double> balances = new HashMap<>();

	public double getBalance(String playerName) { return balances.getOrDefault(playerName, 0.0); }
	public void depositPlayer(String playerName, double amount) { balances.put(playerName, getBalance(playerName) + amount); }

	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		boolean enough = amount <= getBalance(playerName);
		if (enough) depositPlayer(playerName, -amount);
		return new EconomyResponse(enough);
	}
}
