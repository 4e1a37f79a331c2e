package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.pinyin.FileChooseActivity;
import com.android.inputmethod.pinyin.PinYinImeActivity;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

/**
 * The action selects the behaviour. Actions 0 to 3 require a PinYinImeActivity, and any other
 * value requires a FileChooseActivity.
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
		
		final Activity activity = this.activity;
		
		switch(action) {

    case 0:
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
			((PinYinImeActivity) activity).startActivity(intent);

    	break;
    case 1:
        InputMethodManager imeManager = (InputMethodManager) ((PinYinImeActivity) activity)
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
        break;
        
	    case 2:
	    	{
            final PinYinImeActivity pya = (PinYinImeActivity) activity;
	    		// The string resource is parsed as a URI and opened with ACTION_VIEW.
	    		final String link = pya.getString(R.string.fw_int_pref_http1);
	    		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
	    		pya.startActivity(i);
	    	}
	    	break;

    case 3:
          {
              // The start goes through the application context, which is why NEW_TASK is added
              // below.
              Context context = ((PinYinImeActivity) activity).getApplicationContext();
              
              if (context != null) 
              {
                  Intent _intent = new Intent();
                  _intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  _intent.addCategory(Intent.CATEGORY_DEFAULT);
                  // The "package:" URI opens this app's own details screen.
                  _intent.setData(Uri.parse("package:" + context.getPackageName()));
                  _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  _intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                  _intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                  context.startActivity(_intent);
              }
          }				
	    	break;
	    // Any other action closes the hosting FileChooseActivity.
	    default:

	    	final FileChooseActivity fca = (FileChooseActivity) activity;
	    	fca.finish();
	    	break;
		}
	}
}
