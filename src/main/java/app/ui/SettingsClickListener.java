/*
 * Handles a click according to the action code fixed at construction. It can open the system input
 * method settings, show the keyboard picker, open a web link from string resources, open this
 * app's details screen, or finish the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

/**
 * The action selects the behaviour. Actions 0 to 3 are the settings screen's buttons, and any
 * other value closes the activity, as the file chooser's close button does.
 */
public final class SettingsClickListener implements View.OnClickListener {

	public final int action;
	public final Activity activity;
	
	public SettingsClickListener(final Activity activity, final int action) {

		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch(action) {

		case 0:
			Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
			activity.startActivity(intent);

			break;
		case 1:
			// showInputMethodPicker lets the user switch keyboard without leaving the current
			// screen.
			InputMethodManager imeManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
			imeManager.showInputMethodPicker();
			break;

		case 2:
			{
				final String link = activity.getString(R.string.fw_int_pref_http1);
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				activity.startActivity(i);
			}
			break;

		case 3:
			{
				// Starting from the application context, which is not an activity, needs
				// FLAG_ACTIVITY_NEW_TASK, and nothing starts if the context is null.
				Context context = activity.getApplicationContext();

				if (context != null)
				{
					Intent detailsIntent = new Intent();
					detailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					detailsIntent.addCategory(Intent.CATEGORY_DEFAULT);
					// The package: URI selects this app's own page in the system settings.
					detailsIntent.setData(Uri.parse("package:" + context.getPackageName()));
					detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// NO_HISTORY and EXCLUDE_FROM_RECENTS keep the details screen out of the back
					// stack and the recents list.
					detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					detailsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(detailsIntent);
				}
			}
			break;
		default:

			activity.finish();
			break;
		}
	}
}
