/*
 * Tests the settings screen with a shadow for InputMethodManager that counts picker calls. The
 * activity is built from the package's launch intent, then the tests check the preference list and
 * that each of the four buttons runs its action, read back from the started intents or from the
 * counter.
 */
package com.android.inputmethod.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PinYinImeActivityTest.PickerShadow.class)
public class PinYinImeActivityTest {

	/** Records the picker call, which Robolectric's own shadow does not. */
	@Implements(InputMethodManager.class)
	public static class PickerShadow extends ShadowInputMethodManager {

		/**
		 * Static so the test can read it without reaching the shadow instance;
		 * buttonsRunTheirActions zeroes it right before the one click it counts.
		 */
		static int pickerShown;

		@Implementation
		protected void showInputMethodPicker() {

			pickerShown++;
		}
	}

	/**
	 * JUnit creates a new test instance per method, so each test gets its own activity built from
	 * the launcher intent.
	 */
	private final PinYinImeActivity activity = Robolectric.buildActivity(PinYinImeActivity.class,
			RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("jp.ne.dorratix.freewing.PinYinImePlus")).setup().get();

	@Test
	public void screenShowsTheButtonsAndThePreferences() {

		// The buttons sit outside the list, so these four rows are only the preferences from
		// res/xml/settings.xml.
		assertEquals(4, activity.getListView().getAdapter().getCount());
		assertEquals("Input method settings", activity.<Button>findViewById(R.id.button0).getText().toString());
	}

	@Test
	public void buttonsRunTheirActions() {

		activity.findViewById(R.id.button0).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		PickerShadow.pickerShown = 0;
		activity.findViewById(R.id.button1).performClick();
		assertEquals(1, PickerShadow.pickerShown);

		activity.findViewById(R.id.button2).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The address comes from the string resource, so only its scheme and the parsed Uri are
		// checked, not a fixed link.
		assertEquals(Uri.parse(activity.getString(R.string.fw_int_pref_http1)), page.getData());
		assertTrue(page.getDataString().matches("https?://.+"));

		activity.findViewById(R.id.button3).performClick();
		// This intent is read from the application, not the activity, so button 3 starts it
		// through the application context, which is why FLAG_ACTIVITY_NEW_TASK must be set.
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:jp.ne.dorratix.freewing.PinYinImePlus", details.getDataString());
		assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
