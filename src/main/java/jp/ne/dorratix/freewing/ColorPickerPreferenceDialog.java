/*
 * Edits an ARGB color preference through four sliders, each paired with a numeric text field, plus
 * a preview swatch, and saves the result to the default shared preferences when the dialog is
 * confirmed. The constructor loads the stored color, and onBindDialogView copies its channels into
 * the widgets before it attaches any listener. When a slider moves, color is recomputed, and a
 * user drag also rewrites the matching text. A text edit sets the slider's progress, which calls
 * back with fromUser false, so the text is not rewritten and the two never loop. onDialogClosed
 * then either persists color or restores the last stored value.
 */
package jp.ne.dorratix.freewing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

public class ColorPickerPreferenceDialog extends DialogPreference implements
	SeekBar.OnSeekBarChangeListener,
	TextWatcher,
	View.OnClickListener {

	/**
	 * These widget references stay null until onBindDialogView runs, and the text watcher and
	 * slider callbacks use all of them.
	 */
	public SeekBar redBar, greenBar, blueBar, alphaBar;
	public EditText redText, greenText, blueText, alphaText;
	public ImageView colorPreview;
	public View colorBackView;
	public boolean backgroundToggled = false;
	public boolean alphaEnabled = false;
	public String preferenceKey;
	public int color;
	public int defaultColor;
	
	public ColorPickerPreferenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        try {
            if (attrs != null) {
                preferenceKey = attrs.getAttributeValue(
                		"http://schemas.android.com/apk/res/android", "key");
                defaultColor = attrs.getAttributeIntValue(
                		"http://schemas.android.com/apk/res/android", "defaultValue", 0);
                String alphaMessage = attrs.getAttributeValue(
                		"http://schemas.android.com/apk/res/android", "dialogMessage");
                // The dialogMessage attribute doubles as a flag: only the exact text "true" turns
                // on the alpha row.
                if (alphaMessage.equals("true"))
                	alphaEnabled = true;
            }
        } catch (Exception e) {
            // missing or invalid attributes keep the defaults
        }
        
        // the stored value is also the one restored when the dialog is cancelled
        defaultColor = color = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getInt(preferenceKey, defaultColor);
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Each channel follows the same rule: empty text counts as 0, and a value above 255 is
		// clamped by rewriting the field, which re-enters this watcher with "255" before the bar
		// is set.
		if (redText.getText().toString().length() != 0) {
			if (Integer.parseInt(redText.getText().toString()) > 255) {
				redText.setText("255");
			}
			redBar.setProgress(Integer.parseInt(redText.getText().toString()));
		}
		else
			redBar.setProgress(0);
		
		if (greenText.getText().toString().length() != 0) {
			if (Integer.parseInt(greenText.getText().toString()) > 255) {
				greenText.setText("255");
			}
			greenBar.setProgress(Integer.parseInt(greenText.getText().toString()));
		}
		else
			greenBar.setProgress(0);
		
		if (blueText.getText().toString().length() != 0) {
			if (Integer.parseInt(blueText.getText().toString()) > 255) {
				blueText.setText("255");
			}				
			blueBar.setProgress(Integer.parseInt(blueText.getText().toString()));
		}
		else
			blueBar.setProgress(0);
		
		if (alphaText.getText().toString().length() != 0) {
			if (Integer.parseInt(alphaText.getText().toString()) > 255) {
				alphaText.setText("255");
			}				
			alphaBar.setProgress(Integer.parseInt(alphaText.getText().toString()));
		}
		else
			alphaBar.setProgress(0);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		
	}

	@Override
	public final void onBindDialogView(View view) {
		super.onBindDialogView(view);
		LinearLayout llAlpha = (LinearLayout)view.findViewById(R.id.ll_alpha);
		// With the alpha row hidden, color is forced opaque, so 0x00336699 becomes 0xFF336699. The
		// hidden alpha bar is still set to 255 below, which keeps later argb results opaque.
		if (!alphaEnabled){
			llAlpha.setVisibility(View.GONE);
			color |= 0xFF000000;
		}
		redBar = (SeekBar)view.findViewById(R.id.red_bar);
		redText = (EditText)view.findViewById(R.id.red_text);
		greenBar = (SeekBar)view.findViewById(R.id.green_bar);
		greenText = (EditText)view.findViewById(R.id.green_text);
		blueBar = (SeekBar)view.findViewById(R.id.blue_bar);
		blueText = (EditText)view.findViewById(R.id.blue_text);
		alphaBar = (SeekBar)view.findViewById(R.id.alpha_bar);
		alphaText = (EditText)view.findViewById(R.id.alpha_text);
		colorPreview = (ImageView)view.findViewById(R.id.color_preview);
		colorPreview.setOnClickListener(this);
		colorBackView = view.findViewById(R.id.color_back);
		
		// Every widget gets its value before the listeners are attached at the end, so this
		// initial fill fires no callbacks and cannot overwrite color.
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		colorPreview.setBackgroundColor(color);
		redBar.setProgress(red);
		greenBar.setProgress(green);
		blueBar.setProgress(blue);
		alphaBar.setProgress(alpha);
		redText.setText(""+red);
		greenText.setText(""+green);
		blueText.setText(""+blue);
		alphaText.setText(""+alpha);

		redBar.setOnSeekBarChangeListener(this);
		greenBar.setOnSeekBarChangeListener(this);
		blueBar.setOnSeekBarChangeListener(this);
		alphaBar.setOnSeekBarChangeListener(this);
		redText.addTextChangedListener(this);
		greenText.addTextChangedListener(this);
		blueText.addTextChangedListener(this);
		alphaText.addTextChangedListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.color_preview){
			// Each tap on the swatch swaps the backdrop behind it between white and black: the
			// first tap gives white, the next gives black.
			backgroundToggled = !backgroundToggled;
			colorBackView.setBackgroundColor(backgroundToggled?Color.WHITE:Color.BLACK);
		}
	}

	@Override
	public final void onDialogClosed(boolean positiveResult) {
    	// Only a confirmed dialog persists, and commit writes synchronously. Otherwise color goes
    	// back to defaultColor, which always holds the stored value.
    	if (positiveResult){
           	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putInt(preferenceKey, color);
    		editor.commit();
    		defaultColor = color;
    	}
    	else{
    		color = defaultColor;
    	}
    	
		super.onDialogClosed(positiveResult);
	}

	@Override
	public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The title is cleared on the builder before the superclass sees it, and the dialog is
		// made cancelable. A cancel reaches onDialogClosed as a negative result.
		builder.setTitle(null);
		super.onPrepareDialogBuilder(builder);
		builder.setCancelable(true);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser){
			switch(seekBar.getId()){
			case R.id.red_bar:
				redText.setText(Integer.toString(progress));
				break;
			case R.id.green_bar:
				greenText.setText(Integer.toString(progress));
				break;
			case R.id.blue_bar:
				blueText.setText(Integer.toString(progress));
				break;
			case R.id.alpha_bar:
				alphaText.setText(Integer.toString(progress));
				break;
			}
		}
		
		// color is rebuilt from all four bar positions, not only the one that moved. For example,
		// alpha 255, red 16, green 32 and blue 48 give 0xFF102030.
		color = Color.argb(alphaBar.getProgress(), redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
		colorPreview.setBackgroundColor(color);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
