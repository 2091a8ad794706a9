/*
 * Drives the plugin through the console of ConsoleTest and checks its commands. These cover the
 * files written on enable, setting the lobby, the mainlobby and the spawns, and /flash with join,
 * leave, reload and start. They also cover the refusals for players without rights and for the
 * console. A changed Main.main.cd shows that a restart replaced the countdown.
 */
package at.obravo.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import at.obravo.flash.countdowns.Countdown;

/**
 * Enable, the commands and their refusals.
 */
class CommandsTest extends ConsoleTest {

	@Test
	void enableWritesTheFilesAndAppliesThemAtTheNextStart() throws Exception {
		// The start in ConsoleTest has already enabled the plugin once, so plugins/Flash must hold
		// all three files before anything is typed.
		File folder = new File(server, "plugins/Flash");
		for (String name : new String[] { "config.yml", "messages.yml", "locations.yml" }) {
			assertTrue(new File(folder, name).isFile(), name);
		}
		// Only min and lobby are written. The next start adds the other keys from Main's defaults,
		// which is why max: 10 appears afterwards.
		Files.write(new File(folder, "config.yml").toPath(), "min: 3\nlobby: 20\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "messages.yml").toPath(), "mes4: ist da!\n".getBytes(StandardCharsets.UTF_8));
		// With min 3 and Alice in, two players are still missing, hence noch 2 Spieler, and lobby
		// 20 reaches the countdown.
		start();
		admin();
		run("Alice /flash join");
		has("[Alice] >> Flash : Alice ist da!", "noch 2 Spieler");
		assertEquals(20, Main.main.cd.lobby);
		assertTrue(new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), StandardCharsets.UTF_8)
				.contains("max: 10"));
	}

	@Test
	void setLobbyAndMainlobbyStoreThePositionForJoinAndLeave() throws Exception {
		admin();
		has("HauptLobby erfolgreich gesetzt", "Lobby erfolgreich gesetzt");
		// With an extra argument Alice's commands return false, so the stub PluginCommand prints
		// their usage and nothing is stored. Bob is refused.
		run("Alice /setlobby here", "Alice /setmainlobby here", "Bob /setlobby", "Bob /setmainlobby");
		has("[Alice] >> Flash : /setlobby", "[Alice] >> Flash : /setmainlobby", "[Bob] >> Flash : Dafür hast du keine Rechte!");
		hasNot("erfolgreich");

		start();
		// join uses the lobby set at 5 70 5, and leave uses the mainlobby at 1 70 1.
		run("join Alice", "Alice /flash join");
		has("[Alice] teleported to 5.0 70.0 5.0");
		run("Alice /flash leave");
		has("[Alice] teleported to 1.0 70.0 1.0");
	}

	@Test
	void setSpawnNeedsOneNumberAndRights() {
		run("join Alice", "join Bob", "op Alice", "Alice /setspawn 1", "Alice /setspawn", "Alice /setspawn a",
				"Bob /setspawn 2");
		has("[Alice] >> Flash : Du hast einen Spawn erfolgreich gesetzt!", "[Alice] >> Flash : /setspawn <Number>",
				"[Alice] >> Flash : It must be a number!", "[Bob] >> Flash : Dafür hast du keine Rechte!");
	}

	@Test
	void flashWithoutSubcommandShowsHelpAndRefusesTheConsole() {
		run("join Alice", "Alice /flash", "Alice /flash help", "Alice /flash dance", "/flash join");
		// /flash, /flash help and /flash dance each print the help with one /setspawn < line, and
		// the console's join prints none.
		assertEquals(3, out.split("/setspawn <", -1).length - 1, out);
		has("[CONSOLE] You are not a player! error-code:#001");
		assertTrue(Main.main.playing.isEmpty());
	}

	@Test
	void joinPutsThePlayerInTheLobbyUnlessInFullOrRunning() {
		admin();
		run("Alice /flash join", "Alice info");
		has("[Alice] teleported to 5.0 70.0 5.0", "ADVENTURE", "WEAKNESS 100", "Alice hat das Spiel betreten!",
				"noch 1 Spieler");
		run("Alice /flash join");
		has("Du befindest dich schon in dem Spiel!");

		Main.main.max = 1;
		run("Bob /flash join");
		has("[Bob] >> Flash : Das Spiel ist voll!");

		Main.main.max = 10;
		// wait 61 runs the lobby countdown out, so Carl meets a running game and playing keeps
		// only Alice and Bob.
		run("Bob /flash join", "wait 61", "join Carl", "Carl /flash join");
		has("[Carl] >> Flash : Das Spiel wurde bereits gestartet!");
		assertEquals(2, Main.main.playing.size());
	}

	@Test
	void leaveSendsToTheMainlobbyAndTheLastOneOutRestarts() {
		admin();
		Countdown countdown = Main.main.cd;
		// Bob leaving before he has joined must not send him to the mainlobby.
		run("Bob /flash leave", "Alice /flash join", "Bob /flash join");
		hasNot("[Bob] teleported to 1.0");
		run("Bob /flash leave", "Bob info");
		has("[Bob] teleported to 1.0 70.0 1.0", "[Alice] >> Flash : Bob hat das Spiel verlassen!", "[Bob] effects:" + System.lineSeparator());
		assertSame(countdown, Main.main.cd);
		// Only Alice, the last one out, causes the restart that replaces the countdown.
		run("Alice /flash leave");
		assertNotSame(countdown, Main.main.cd);
		assertTrue(Main.main.playing.isEmpty());
	}

	@Test
	void reloadRestartsForAdminsOnly() {
		admin();
		Countdown countdown = Main.main.cd;
		run("Bob /flash reload");
		has("Dafür hast du keine Rechte!");
		assertSame(countdown, Main.main.cd);
		run("Alice /flash reload");
		has("[Alice] >> Flash : Flash wurde neugestartet!");
		assertNotSame(countdown, Main.main.cd);
	}

	@Test
	void startShortensTheRunningCountdownToFive() {
		admin();
		// The countdown runs for one second before start. The six seconds after start cover the
		// five-second count and the start itself.
		run("Alice /flash join", "Bob /flash join", "wait 1", "Bob /flash start");
		has("[Bob] >> Flash : Dafür hast du keine Rechte!");
		run("Alice /flash start", "wait 6");
		has("Du hast das Spiel gestartet!", "Das Spiel startet in 5 Sekunden!", "Das Spiel startet!");
	}
}
