package app.ui;

import android.view.KeyEvent;

public abstract class KeyCodeMap {

	// Each entry holds the character in its upper bits and the key code in its low byte.
	public static final int[] keyCodeChars = {
	    0, 1, 2, 3, 4, 5, 6, 16713991, 16711944, 16719881, 16712458, 16770315, 16712972,
	    2106893, 16713230, 16714255, 16713744, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 16727326, 43295,
	    3146016, 24353, 16735010, 16735523, 16718372, 16715045, 16718630, 2104359, 2103592, 3148585, 3148330,
	    16714539, 16719148, 2349, 44590, 16735279, 2141232, 55089, 16726834, 16728115, 52, 63285, 54, 16719671,
	    16715576, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 16735821, 78, 79,
	    80, 81, 82, 83, 84,
	};

    /**
     * Converts a KEYCODE_ value into a character. Returns 0
     * if there is no character for that KEYCODE_ value.
     * 
     * @param keyCode The key code to look up.
     * @return the character mapped to this key, or 0 if there
     *         is no character for that KEYCODE_ value.
     */
    public static char keyToChar(int keyCode) {
	// Codes outside 1 to getMaxKeyCode()-1 map to 0.
	if (keyCode <= 0 || keyCode >= KeyEvent.getMaxKeyCode())
	    return 0;
	// Codes beyond the table also return 0.
	if (keyCode >= keyCodeChars.length)
	    return 0;
	// The shift drops the key-code byte, and the cast keeps the next 16 bits as the character.
	return (char)(keyCodeChars[keyCode] >> 8);
    }
}
