/*
 * Adds the class name, the icon name and the markable and excluded flags to ListItem.
 */
package com.leo.iswipe.model;

/**
 * An app that can be launched or picked in the app lists and grids. The label starts empty, never
 * null, so NameComparator can sort rows that have none (the "add_free_app" placeholder).
 */
public class LaunchItemBase extends ListItem {
    public String className;
    public String iconName;
    public boolean markable;
    public boolean excluded;

    public LaunchItemBase() {
        label = "";
    }
}
