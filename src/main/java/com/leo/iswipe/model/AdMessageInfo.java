/*
 * Adds the ad's text, button label and two image URLs to a message row.
 */
package com.leo.iswipe.model;

/**
 * The ad row of the message centre.
 */
public class AdMessageInfo extends MessageInfo {
    public String description;
    public String callToAction;
    public String iconUrl;
    public String imageUrl;
}
