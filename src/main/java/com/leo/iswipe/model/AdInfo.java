package com.leo.iswipe.model;

/**
 * The app-wall ad entry of the panel.
 */
public class AdInfo extends ListItem {
}
