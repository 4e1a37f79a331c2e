/*
 * Binds ListItem entries to rows inflated from the item_row layout, showing each item's icon and
 * title. Rows are recycled through a holder stored in the view's tag, so child views are looked up
 * only when a row is first inflated.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.ne.dorratix.freewing.PinYinImePlus.R;

public final class ItemRowAdapter extends ArrayAdapter<ListItem> {

	public final int layoutId;
	public final LayoutInflater inflater;

	public ItemRowAdapter(Context context, ArrayList<ListItem> list) {

		// Passes 0 as the resource id because getView inflates its rows itself.
		super(context, 0, list);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = R.layout.item_row;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		ItemViewHolder holder;

		if (view == null) {

			view = inflater.inflate(layoutId, parent, false);

			holder = new ItemViewHolder();

			holder.icon = (ImageView) view.findViewById(R.id.iv2);
			holder.text = (TextView) view.findViewById(R.id.tv1);

			view.setTag(holder);
		} else {

			holder = (ItemViewHolder) view.getTag();
		}

		ListItem item = this.getItem(position);

		Drawable d = item.icon;

		if (d != null) {

			holder.icon.setTag(null);
			holder.icon.setImageDrawable(d);
			holder.icon.setVisibility(View.VISIBLE);
		} else {

			// INVISIBLE rather than GONE keeps the icon's space in the layout, and clearing the
			// drawable stops a recycled row showing a stale icon.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.icon.setImageDrawable(null);
		}

		holder.text.setText(item.title);

		return view;
	}
}
