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

/**
 * Rows are built by the overridden getView, so the superclass never inflates a layout from its own
 * resource id.
 */
public final class ItemRowAdapter extends ArrayAdapter<ListItem> {

	public final int layoutId;
	public final LayoutInflater inflater;

	public ItemRowAdapter(Context context, ArrayList<ListItem> list) {

		// Resource id 0 is passed because getView supplies every row itself.
		super(context, 0, list);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = (R.layout.item_row);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		ItemViewHolder v;

		// A recycled row already carries its holder in the tag, so the view lookups run once per
		// row view.
		if (view == null) {

			view = inflater.inflate(layoutId, parent, false);

			v = new ItemViewHolder();

			ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
			v.icon = (ImageView) view.findViewById(R.id.iv2);
			v.text = (TextView) view.findViewById(R.id.tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);

			view.setTag(v);
		} else {

			v = (ItemViewHolder) view.getTag();
		}

		ListItem itemdata = this.getItem(position);

		Drawable d = itemdata.icon;

		// Both branches reset the icon so that a recycled row never keeps the previous item's
		// image.
		if (d != null) {

			v.icon.setTag(null);
			v.icon.setImageDrawable(d);
			v.icon.setVisibility(View.VISIBLE);
		} else {

			// INVISIBLE still reserves the icon's space, so titles stay aligned across rows.
			v.icon.setVisibility(View.INVISIBLE);
			v.icon.setImageDrawable(null);
		}

		v.text.setText(itemdata.title);

		return view;
	}
}
