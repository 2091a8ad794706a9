/*
 * Enumerates three game phases: lobby, in game and restarting.
 */
package at.obravo.flash;

public enum Gamestate {
    LOBBY,
    INGAME,
    RESTARTING;
}
