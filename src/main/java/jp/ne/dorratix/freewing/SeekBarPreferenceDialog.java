/*
 * Edits an integer preference with a seek bar whose range runs from a minimum up to android:max,
 * shows the value through a format string, and saves it to the default shared preferences on
 * confirm. The constructor derives the range and format from XML attributes and loads the stored
 * value. onBindDialogView maps that value onto the bar, each bar change updates currentValue, and
 * onDialogClosed either commits or discards it.
 */
package jp.ne.dorratix.freewing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

public class SeekBarPreferenceDialog extends DialogPreference implements SeekBar.OnSeekBarChangeListener{

	public String preferenceKey;
	public int defaultValue;
	public int currentValue;
	public int maxValue;
	public int minValue;
	public String messageFormat;
	public SeekBar seekBar;
	public TextView valueText;
	
	public SeekBarPreferenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            if (attrs != null) {
                preferenceKey = attrs.getAttributeValue(
                		"http://schemas.android.com/apk/res/android", "key");
                defaultValue = attrs.getAttributeIntValue(
                		"http://schemas.android.com/apk/res/android", "defaultValue", 0);
                minValue = 0;
                maxValue = attrs.getAttributeIntValue(
                		"http://schemas.android.com/apk/res/android", "max", 100);
                messageFormat = attrs.getAttributeValue(
                		"http://schemas.android.com/apk/res/android", "dialogMessage");
                
                // dialogMessage is a resource reference ("@<id>"); its text may end in ",<min>"
                int id = Integer.parseInt(messageFormat.substring(1));
                if (id != 0){
                	messageFormat = context.getResources().getString(id);
                	int separatorIndex = messageFormat.indexOf(",");
                	if (separatorIndex >= 0){
                		// For the message text "%d px,10", the minimum becomes 10 and the format
                		// becomes "%d px".
                		minValue = Integer.parseInt(messageFormat.substring(separatorIndex + 1));
                		messageFormat = messageFormat.substring(0, separatorIndex);
                	}
                }
                else{
                	messageFormat = "%d";
                }
            }
        } catch (Exception e) {
            // missing or invalid attributes keep the defaults
        }
        currentValue = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getInt(preferenceKey, defaultValue);
	}
	
	@Override
	public final void onBindDialogView(View view) {
		super.onBindDialogView(view);
		valueText = (TextView)view.findViewById(R.id.textView1);
		seekBar = (SeekBar)view.findViewById(R.id.seekBar1);
		// SeekBar progress starts at 0, so the bar spans max minus min and the value is held as an
		// offset. With min 10, max 50 and a stored 25, the bar gets max 40 and progress 15.
		seekBar.setMax(maxValue-minValue);
		seekBar.setProgress(currentValue-minValue);
		// The listener is attached only after progress is set, so this first fill does not call
		// onProgressChanged.
		valueText.setText(String.format(messageFormat, currentValue));
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public final void onDialogClosed(boolean positiveResult) {
		// Only a confirmed dialog writes currentValue, and commit writes synchronously. A cancelled
		// one goes back to the stored value.
		if (positiveResult){
           	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putInt(preferenceKey, currentValue);
    		editor.commit();
    	}
    	else{
    		// Re-reading the stored value drops any slider changes, so the next bind starts from
    		// what was saved.
    		currentValue = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getInt(preferenceKey, defaultValue);
    	}
    	
		super.onDialogClosed(positiveResult);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Adding minValue back undoes the offset: progress 15 with min 10 gives 25, which the
		// example format shows as "25 px".
		currentValue = progress+minValue;
		valueText.setText(String.format(messageFormat, currentValue));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
