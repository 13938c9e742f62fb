package com.leo.iswipe.model;

/**
 * An app that can be launched or picked in the app lists and grids.
 */
public class LaunchItemBase extends ListItem {
    public String className;
    public String iconName;
    public boolean markable;
    public boolean excluded;
}
