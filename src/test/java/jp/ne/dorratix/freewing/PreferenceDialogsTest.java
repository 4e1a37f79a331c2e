/*
 * Opens settings rows under Robolectric and drives the two preference dialogs through their
 * fields: ColorPickerPreferenceDialog for rows 0 and 1, SeekBarPreferenceDialog for row 2. Each
 * test edits text fields or bars, presses a dialog button, idles the main looper, then reads back
 * both the dialog's state and the default SharedPreferences. Reopening a row returns the same
 * preference object, so a dialog reopened after confirm or cancel shows the stored or reverted
 * value.
 */
package jp.ne.dorratix.freewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.pinyin.PinYinImeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDialogsTest {

	private final PinYinImeActivity activity = Robolectric.setupActivity(PinYinImeActivity.class);
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

	/** Clicks the settings row at position, as a user would, and returns its preference. */
	private Object openRow(int position) {

		ListView list = activity.getListView();
		// Unlike the chooser test's helper, the real item id is passed, as the preference list may
		// use it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		return list.getItemAtPosition(position);
	}

	private static void press(DialogPreference preference, int which) {

		((AlertDialog) preference.getDialog()).getButton(which).performClick();
		// Work the button click posts to the main looper runs here, so the stored values are in
		// place before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int backColor(ColorPickerPreferenceDialog picker) {

		return ((ColorDrawable) picker.colorBackView.getBackground()).getColor();
	}

	@Test
	public void colorDialogEditsAndStoresTheColor() {

		ColorPickerPreferenceDialog picker = (ColorPickerPreferenceDialog) openRow(0);
		assertTrue(picker.getDialog().isShowing());
		assertEquals(View.VISIBLE, picker.getDialog().findViewById(R.id.ll_alpha).getVisibility());
		// Row 0 starts at 0xFF336699, so red shows 0x33 = 51, and the alpha row is visible.
		assertEquals("51", picker.redText.getText().toString());

		// Typing into a field moves its bar and rebuilds the colour: 18 = 0x12 replaces the red
		// byte, giving 0xFF126699.
		picker.redText.setText("18");
		assertEquals(18, picker.redBar.getProgress());
		assertEquals(0xFF126699, picker.color);
		// 300 is past 255, so the field is rewritten to 255; an empty alpha field counts as 0,
		// which yields 0x0012FF99.
		picker.greenText.setText("300");
		assertEquals("255", picker.greenText.getText().toString());
		assertEquals(255, picker.greenBar.getProgress());
		picker.alphaText.setText("");
		assertEquals(0, picker.alphaBar.getProgress());
		assertEquals(0x0012FF99, picker.color);

		// A drag (here the keypad, which also moves the bar as the user) writes the field.
		picker.blueBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		// The keypad step size is left to SeekBar, so the field and colour are compared with
		// whatever the bar now holds.
		assertEquals(Integer.toString(picker.blueBar.getProgress()), picker.blueText.getText().toString());
		assertEquals(Color.argb(0, 18, 255, picker.blueBar.getProgress()), picker.color);

		// Each preview click swaps the backing view between black and white, starting black.
		assertEquals(Color.BLACK, backColor(picker));
		picker.colorPreview.performClick();
		assertEquals(Color.WHITE, backColor(picker));
		picker.colorPreview.performClick();
		assertEquals(Color.BLACK, backColor(picker));

		int chosen = picker.color;
		press(picker, DialogInterface.BUTTON_POSITIVE);
		// The default of 1 is unlikely to equal the chosen colour, so a missing key fails here.
		assertEquals(chosen, preferences.getInt("key_color", 1));

		// A later cancel goes back to the saved colour, so confirming unchanged keeps it.
		openRow(0);
		// picker is the object openRow(0) returns again, so it can be pressed without recasting.
		press(picker, DialogInterface.BUTTON_NEGATIVE);
		openRow(0);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals(chosen, preferences.getInt("key_color", 1));
	}

	@Test
	public void cancelStoresNothingAndWithoutTheAlphaRowTheColorIsOpaque() {

		ColorPickerPreferenceDialog picker = (ColorPickerPreferenceDialog) openRow(0);
		picker.redText.setText("0");
		press(picker, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences.contains("key_color"));
		// Cancel leaves the key unset and puts color back to the starting 0xFF336699.
		assertEquals(0xFF336699, picker.color);

		picker = (ColorPickerPreferenceDialog) openRow(1);
		// With the alpha row gone the stored colour is forced opaque: blue 0 gives 0xFF123400,
		// while red 0x12 and green 0x34 keep row 1's starting values.
		assertEquals(View.GONE, picker.getDialog().findViewById(R.id.ll_alpha).getVisibility());
		picker.blueText.setText("0");
		press(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0xFF123400, preferences.getInt("background_color", 0));
	}

	@Test
	public void numberDialogMapsProgressFromMinToMaxAndStoresTheValue() {

		SeekBarPreferenceDialog number = (SeekBarPreferenceDialog) openRow(2);
		TextView text = number.getDialog().findViewById(R.id.textView1);
		// The shown number is progress plus 10: progress 30 reads 40 px, and max 70 gives a range
		// of 10 to 80.
		assertEquals("40 px", text.getText().toString());
		assertEquals(70, number.seekBar.getMax());
		assertEquals(30, number.seekBar.getProgress());

		number.seekBar.setProgress(0);
		assertEquals("10 px", text.getText().toString());
		number.seekBar.setProgress(70);
		assertEquals("80 px", text.getText().toString());
		press(number, DialogInterface.BUTTON_POSITIVE);
		// The stored value is the shown 80, not the bar's progress of 70.
		assertEquals(80, preferences.getInt("key_height", 0));

		openRow(2);
		number.seekBar.setProgress(0);
		press(number, DialogInterface.BUTTON_NEGATIVE);
		openRow(2);
		// After the cancel, the bar goes back to the stored 80 minus 10, discarding the 0.
		assertEquals(70, number.seekBar.getProgress());
	}
}
