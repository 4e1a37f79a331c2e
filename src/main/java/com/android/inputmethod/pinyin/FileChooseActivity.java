package com.android.inputmethod.pinyin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import app.ui.ItemRowAdapter;
import app.ui.ListItem;
import app.ui.SettingsClickListener;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

/**
 * Lists a folder's entries. A folder opens in place; a file is returned as the result's data and
 * the screen closes.
 */
public class FileChooseActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_choose);
		listView = (ListView) findViewById(R.id.file_list);
		listView.setOnItemClickListener(this);
		// Any action other than 0 to 3 closes this screen.
		findViewById(R.id.close).setOnClickListener(new SettingsClickListener(this, 4));
		showFolder(Environment.getExternalStorageDirectory());
	}

	private void showFolder(File folder) {

		ArrayList<ListItem> items = new ArrayList<ListItem>();
		File[] files = folder.listFiles();

		// listFiles is null for a folder that can't be read, which then shows an empty list.
		if (files != null) {

			Drawable folderIcon = getDrawable(R.drawable.folder);

			for (File f : files) {

				items.add(new ListItem(f.getName(), f.isDirectory() ? folderIcon : null, null, f.getAbsolutePath()));
			}
		}

		listView.setAdapter(new ItemRowAdapter(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		File file = new File(((ListItem) parent.getItemAtPosition(position)).extra);

		if (file.isDirectory()) {

			showFolder(file);
		} else {

			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
}
