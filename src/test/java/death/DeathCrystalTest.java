/*
 * Drives the DeathCrystal plugin through the stub server's text console and checks what it prints
 * and what it saves in info.yml. Before each test, standard output goes into a buffer, a server
 * with an economy starts in a temporary folder, and Steve joins with 3000. The run helper clears
 * the buffer, feeds its lines to the console in order and returns only their output.
 */
package death;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DeathCrystalTest {
	static final String CRYSTAL = "$500.0, [1 EMERALD Death Crystal {LUCK=1}] at world ";
	@TempDir
	File folder;
	File info;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out));
		server = new Server(folder, true);
		info = new File(folder, "plugins/DeathCrystal/info.yml");
		run("join Steve", "eco Steve 3000");
	}

	@Test
	void enablesWithAnEconomyOnly() throws Exception {
		assertTrue(info.isFile());
		// Restarting on the same folder with no economy registered should leave the command
		// unknown.
		server = new Server(folder, false);
		assertEquals("Unknown command\n", run("join Steve", "Steve /deathcrystal"));
	}

	@Test
	void buysACrystalForMoney() throws Exception {
		assertTrue(run("Steve /deathcrystal", "inv Steve").endsWith("bought 1 death crystal !!!\nSteve has " + CRYSTAL + "0.0 64.0 0.0\n"));
		// Steve is expected to pay 2500 at first, leaving 500 of his 3000, and a second purchase
		// to leave his balance and single crystal unchanged.
		assertTrue(run("Steve /deathcrystal", "inv Steve").endsWith("$2500\nSteve has " + CRYSTAL + "0.0 64.0 0.0\n"));
	}

	@Test
	void savesTheDeathPositionUnderTheUuid() throws Exception {
		run("die Steve 10 64 -5");
		assertTrue(new String(Files.readAllBytes(info.toPath())).contains("5627dd98-e6be-3c21-b8a8-e92344183641: 'world,10.0,64.0,-5.0'"));
	}

	@Test
	void crystalTeleportsToTheDeathAfterTheCountdown() throws Exception {
		assertTrue(run("Steve /deathcrystal", "use Steve", "eco Steve 2500", "Steve /deathcrystal").contains("die atleast once"));
		// After tick 219 the countdown is one tick short of teleporting, so the next tick is
		// expected to move Steve to his death spot.
		String used = run("die Steve 10 64 -5", "use Steve", "join Alex", "eco Alex 2500", "Alex /deathcrystal", "die Alex 1 2 3", "use Alex", "tick 219");
		assertTrue(used.contains("SNOW_SHOVEL at world 2.5 64.4 1.1") && used.endsWith("1 seconds remaiming\n"));
		assertTrue(run("tick 1", "inv Steve").endsWith(" at world 10.0 64.0 -5.0\n"));
	}

	@Test
	void movingCancelsTheCountdownButTurningDoesNot() throws Exception {
		run("Steve /deathcrystal", "die Steve 10 64 -5", "use Steve", "tick 30");
		// Moving by 0, 0 keeps the position, as turning does, while moving 1 in x must cancel.
		assertFalse(run("move Steve 0 0", "tick 10").contains("moved"));
		assertTrue(run("move Steve 1 0", "tick 200", "inv Steve").endsWith("moved !!!.\n[Steve] * loses CONFUSION\nSteve has " + CRYSTAL + "1.0 64.0 0.0\n"));
	}
}
