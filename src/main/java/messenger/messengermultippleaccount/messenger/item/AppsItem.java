/*
 * Holder with no setters for one app's label, icon and package name; AppsAdapter shows the first
 * two and launches the app by the package name.
 */
package messenger.messengermultippleaccount.messenger.item;

import android.graphics.drawable.Drawable;

/**
 * One installed launcher app as shown in AppsManagerActivity's grid.
 */
public class AppsItem {

    private String name,packageName;
    private Drawable icon;

    public AppsItem(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

}
