package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyCodeMapTest {

	@Test
	public void keyToCharReadsTheCharacterAndReturnsZeroOutsideTheTable() {

		// The digit keys give their shifted full-width symbols.
		assertEquals('\uFF09', KeyCodeMap.keyToChar(KeyEvent.KEYCODE_0));
		assertEquals('\u2026', KeyCodeMap.keyToChar(KeyEvent.KEYCODE_6));
		// An entry that holds only its key code maps to no character.
		assertEquals(0, KeyCodeMap.keyToChar(KeyEvent.KEYCODE_STAR));
		// Below 1, past the table and from getMaxKeyCode() on.
		assertEquals(0, KeyCodeMap.keyToChar(0));
		assertEquals(0, KeyCodeMap.keyToChar(-5));
		assertEquals(0, KeyCodeMap.keyToChar(KeyCodeMap.keyCodeChars.length));
		assertEquals(0, KeyCodeMap.keyToChar(KeyEvent.getMaxKeyCode()));
	}
}
