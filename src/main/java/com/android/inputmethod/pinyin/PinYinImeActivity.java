package com.android.inputmethod.pinyin;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.ui.SettingsClickListener;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

/**
 * The settings screen: four action buttons above the preferences of res/xml/settings.xml.
 */
public class PinYinImeActivity extends PreferenceActivity {

	// Button i runs SettingsClickListener action i.
	private static final int[] BUTTON_IDS = { R.id.button0, R.id.button1, R.id.button2, R.id.button3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		addPreferencesFromResource(R.xml.settings);

		for (int i = 0; i < BUTTON_IDS.length; i++) {

			findViewById(BUTTON_IDS[i]).setOnClickListener(new SettingsClickListener(this, i));
		}
	}
}
