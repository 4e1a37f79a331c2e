/*
 * Holds normal and pressed icon drawables with an int index.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class IconInfo {

	public Drawable normalIcon;
	public Drawable pressedIcon;
	
	public int index;
}
