package app.ui;

/**
 * The action a ShortcutEntry runs. Nothing calls a member of it yet.
 */
public interface ShortcutAction {
}
