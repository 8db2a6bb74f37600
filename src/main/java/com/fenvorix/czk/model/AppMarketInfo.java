/*
 * Holds one app market entry as an icon, a name and a package name, all fixed at construction.
 * Only the name and package name can be read back.
 */
package com.fenvorix.czk.model;

/**
 * An app market offered on the settings screen.
 */
public class AppMarketInfo {
    private int icon;
    private String name;
    private String packageName;

    public AppMarketInfo(int icon, String name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
