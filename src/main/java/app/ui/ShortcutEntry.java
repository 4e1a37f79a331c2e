/*
 * Pairs a ShortcutAction with an int mode in mutable public fields.
 */
package app.ui;

public final class ShortcutEntry {

	public ShortcutAction action;
	public int mode;
}
