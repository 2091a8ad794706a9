/*
 * The three stages of race progress a player can hold, advanced in order.
 */
package at.obravo.flash;

public enum eCheckpoint {
	Checkpoint0, Checkpoint1, Checkpoint2
}
