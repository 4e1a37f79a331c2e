/*
 * Tests the file chooser under Robolectric by reaching it the way a user does. Setup makes a
 * folder holding one file, plus two more files, in external storage, then clicks the last settings
 * row and builds the chooser from the intent that row started. The tests read rows through the
 * adapter's views and their holders, click rows to open a folder or pick a file, and check the
 * result the chooser finishes with.
 */
package com.android.inputmethod.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.ui.ItemViewHolder;
import app.ui.ListItem;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

@RunWith(RobolectricTestRunner.class)
public class FileChooseActivityTest {

	private final File root = Environment.getExternalStorageDirectory();
	private FileChooseActivity chooser;
	private ListView list;

	@Before
	public void openFromTheSettingsScreen() throws IOException {

		// These three entries are expected to be the only ones at the root, since
		// listsTheFolderAndOpensASubfolder counts exactly 3; sub holds a single file.
		new File(root, "sub").mkdirs();
		new File(root, "sub/inner.txt").createNewFile();
		new File(root, "a.txt").createNewFile();
		new File(root, "b.txt").createNewFile();

		// The settings screen's last row starts the chooser through its <intent>.
		PinYinImeActivity settings = Robolectric.setupActivity(PinYinImeActivity.class);
		ListView rows = settings.getListView();
		// The chooser is taken to be the last preference row, so a row added after it would make
		// this click start something else and fail the class-name check.
		click(rows, rows.getCount() - 1);
		Intent start = shadowOf(settings).getNextStartedActivity();
		assertEquals(FileChooseActivity.class.getName(), start.getComponent().getClassName());
		// Built from the started intent, the chooser's onCreate lists getExternalStorageDirectory,
		// the same root the files were made in.
		chooser = Robolectric.buildActivity(FileChooseActivity.class, start).setup().get();
		list = chooser.findViewById(R.id.file_list);
	}

	/**
	 * Rows are found by title rather than position because listFiles gives no fixed order; a
	 * missing name fails the test with AssertionError.
	 */
	private int rowOf(String name) {

		for (int i = 0; i < list.getCount(); i++) {

			if (((ListItem) list.getItemAtPosition(i)).title.equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	/** Clicks row i of the list as a user would. */
	private static void click(ListView rows, int i) {

		// A freshly built row view, with the position reused as the id, is enough here because the
		// chooser's onItemClick reads only parent and position.
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
	}

	private ItemViewHolder holderOf(String name) {

		// A null convertView makes the adapter build a new row, whose tag holds the ItemViewHolder
		// the assertions inspect.
		return (ItemViewHolder) list.getAdapter().getView(rowOf(name), null, list).getTag();
	}

	@Test
	public void listsTheFolderAndOpensASubfolder() {

		assertEquals(3, list.getCount());
		// A folder row shows the folder icon, while a file's ListItem carries a null icon, which
		// the test expects to leave the icon INVISIBLE rather than GONE.
		assertEquals(View.VISIBLE, holderOf("sub").icon.getVisibility());
		ItemViewHolder file = holderOf("a.txt");
		assertEquals(View.INVISIBLE, file.icon.getVisibility());
		assertEquals("a.txt", file.text.getText().toString());

		// Opening a folder replaces the adapter in place, so the same list now holds only
		// inner.txt, with its absolute path in extra.
		click(list, rowOf("sub"));
		assertEquals(1, list.getCount());
		assertEquals(new File(root, "sub/inner.txt").getAbsolutePath(), ((ListItem) list.getItemAtPosition(0)).extra);
	}

	@Test
	public void tappingAFileReturnsItsUri() {

		click(list, rowOf("b.txt"));
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals(Uri.fromFile(new File(root, "b.txt")), shadowOf(chooser).getResultIntent().getData());
	}

	@Test
	public void closeButtonFinishesWithNoResult() {

		// Close runs SettingsClickListener action 4; with no setResult call the result stays
		// RESULT_CANCELED with no intent.
		chooser.findViewById(R.id.close).performClick();
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
		assertNull(shadowOf(chooser).getResultIntent());
	}
}
