/*
 * Plays rounds through the console, from the lobby countdown to the restart. This covers racers on
 * the map spawns, gold then emerald as checkpoints, a diamond as the finish, the ways back to the
 * world spawn, the round chat and disable. Blocks are set at y 69 and the racer is moved to y 70,
 * so each block lies under the feet.
 */
package at.obravo.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

import at.obravo.flash.countdowns.Countdown;

/**
 * The round from the lobby countdown to the restart, and the ways back to a checkpoint.
 */
class RoundTest extends ConsoleTest {

	@Test
	void lobbyCountdownStartsTheRoundOnTheMapSpawns() {
		admin();
		// wait 61 lets the lobby count run from 60 down to 1 and then start the round.
		run("Alice /flash join", "Bob /flash join", "wait 61", "Bob info");
		has("Das Spiel startet in 60 Sekunden!", "Das Spiel startet in 1 Sekunde!", "[Alice] teleported to 100.0 70.0 0.0",
				"[Bob] teleported to 100.0 70.0 10.0", "[Bob] >> Flash : Das Spiel startet!", "replaceitem entity",
				"SPEED 9", "[Bob] sidebar >> Flash :", "[Bob]   0 Alice");
		assertEquals(Gamestate.INGAME, Main.main.state);
		assertEquals(eCheckpoint.Checkpoint0, Main.main.checkpoint.get("Bob"));
	}

	@Test
	void goldThenEmeraldAreTheCheckpoints() {
		round();
		// An emerald before any gold gives no checkpoint, so gold must come first.
		run("setblock 110 69 0 EMERALD_BLOCK", "Alice move 110 70 0");
		hasNot("Checkpoint");
		// Reaching gold moves the world spawn there, so Bob's dye sends him to 120 70 0 and the
		// sidebar shows Alice at 1.
		run("setblock 120 69 0 GOLD_BLOCK", "Alice move 120 70 0", "Bob use INK_SACK", "Bob info");
		has("[Bob] >> Flash : Alice hat den 1. Checkpoint erreicht!", "[Bob] teleported to 120.0 70.0 0.0", "[Bob]   1 Alice");
		run("Alice move 110 70 0", "Bob info");
		has("[Bob] >> Flash : Alice hat den 2. Checkpoint erreicht!", "[Bob]   2 Alice");
	}

	@Test
	void diamondFinishesAndRestarts() {
		round();
		run("setblock 150 69 0 DIAMOND_BLOCK", "Carl move 150 70 0");
		hasNot("gewonnen");
		run("Bob move 150 70 0");
		has("[Bob] >> Flash : Du hast es zum Ziel geschafft!", "[Alice] >> Flash : Bob hat gewonnen!",
				"[Alice] teleported to 1.0 70.0 1.0", "[Bob] teleported to 1.0 70.0 1.0");
		// There is one teleport per racer, so nobody is sent to the mainlobby twice.
		assertEquals(2, out.split("teleported to 1.0 70.0 1.0", -1).length - 1, out);
		assertEquals(Gamestate.LOBBY, Main.main.state);
		assertTrue(Main.main.playing.isEmpty());
	}

	@Test
	void respawnDyeAndWaterSendRacersToTheWorldSpawn() {
		admin();
		run("join Carl", "Alice /flash join");
		// Alice is in the round but the game is still in LOBBY, so neither water nor respawn moves
		// her.
		run("setblock 7 70 7 WATER", "Alice move 7 70 7", "Alice respawn");
		hasNot("teleported");
		run("Bob /flash join", "wait 61", "Alice respawn", "Alice info");
		has("[Alice] teleported to 0.0 64.0 0.0", "SPEED 7");
		// Carl is not racing, so respawn, dye and water all leave him in place.
		run("Bob use INK_SACK", "Alice move 7 70 7", "Carl respawn", "Carl use INK_SACK", "Carl move 7 70 7");
		has("[Bob] teleported to 0.0 64.0 0.0", "[Alice] teleported to 0.0 64.0 0.0");
		hasNot("[Carl] teleported");
	}

	@Test
	void roundChatGetsThePrefix() {
		round();
		run("Alice chat hallo", "Carl chat hi");
		has("[broadcast] >> Flash : Alice: hallo", "<Carl> hi");
		hasNot("<Alice>");
	}

	@Test
	void serverJoinClearsTheRound() {
		admin();
		// Joining the server again while still in the round removes the tag and the effects and
		// takes Alice out of playing.
		run("Alice /flash join", "join Alice", "Alice info");
		has("scoreboard players tag Alice remove flash_ingame", "[Alice] effects:" + System.lineSeparator());
		assertTrue(Main.main.playing.isEmpty());
	}

	@Test
	void restartCountdownSendsToTheMainlobbyAndRestarts() {
		round();
		Main.main.cd.startRestartCD();
		run("wait 16");
		has("[broadcast] >> Flash : Das Spiel wird in 15 Sekunden neugestartet!", "[Alice] teleported to 1.0 70.0 1.0");
		// RESTART STARTED appears once, so the restart runs a single time.
		assertEquals(1, out.split("RESTART STARTED!", -1).length - 1, out);
		assertEquals(Gamestate.LOBBY, Main.main.state);
		assertTrue(Main.main.playing.isEmpty());
		assertEquals(15, Main.main.restart);

		Countdown countdown = Main.main.cd;
		countdown.startRestartCD();
		run("wait 16");
		assertNotSame(countdown, Main.main.cd);
	}

	@Test
	void disableSendsRacersToTheMainlobby() throws Exception {
		round();
		// Empty input ends the console run, which disables the plugin. Alice is then at the
		// mainlobby without effects.
		console.run(new BufferedReader(new StringReader("")));
		run("Alice info");
		has("[Alice] at 1.0 70.0 1.0", "[Alice] effects:" + System.lineSeparator());
	}
}
