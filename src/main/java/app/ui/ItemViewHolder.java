package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Mutable holder for the views of one item_row, kept in the row's tag by ItemRowAdapter.
 */
public final class ItemViewHolder {

	public ImageView icon;
	public TextView text;
}
