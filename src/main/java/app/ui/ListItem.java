/*
 * Holds a list row's title, icon, subtitle and extra text in final fields, set once by the
 * constructor.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class ListItem {

    public final String title;
    public final Drawable icon;
    public final String subtitle;
    public final String extra;
    
    public ListItem(String title, Drawable drawable, String subtitle, String extra) {

    	this.title = title;
    	this.icon = drawable;
    	this.subtitle = subtitle;
    	this.extra = extra;
    }
}
