package at.obravo.flash;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the plugin in the stand-in console, in a server folder of its own, and types lines.
 */
abstract class ConsoleTest {

	@TempDir
	File server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Console console;
	String out;

	@BeforeEach
	void start() throws Exception {
		console = new Console(server, new PrintStream(printed, true, "UTF-8"));
	}

	/** Runs the lines; out holds what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			console.line(line);
		}
		return out = new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Alice (op) sets the mainlobby at 1 70 1, the lobby at 5 70 5 and spawns 1 and 2; Bob is online too. */
	void admin() {
		run("join Alice", "join Bob", "op Alice", "Alice move 1 70 1", "Alice /setmainlobby", "Alice move 5 70 5",
				"Alice /setlobby", "Alice move 100 70 0", "Alice /setspawn 1", "Alice move 100 70 10",
				"Alice /setspawn 2");
	}

	/** Alice and Bob race; Carl is online, outside the round. */
	void round() {
		admin();
		run("join Carl", "Alice /flash join", "Bob /flash join", "wait 61");
	}

	void has(String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), "missing \"" + text + "\" in:\n" + out);
		}
	}

	void hasNot(String text) {
		assertFalse(out.contains(text), "unexpected \"" + text + "\" in:\n" + out);
	}
}
