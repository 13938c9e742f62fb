/*
 * Holds one ad's display data as an immutable value, which AdManager hands to
 * AdEventListener.onAdLoaded.
 */
package com.leo.iswipe.ad;

/**
 * One native ad: texts, icon and image URLs. The image serves as the preload and background image
 * too.
 */
public final class AdCampaign {

    private final String name;
    private final String title;
    private final String description;
    private final String buttonText;
    private final String iconUrl;
    private final String imageUrl;

    /**
     * Stores every value exactly as given, with no checks, so a caller reading a getter must allow
     * for null.
     */
    public AdCampaign(String name, String title, String description, String buttonText, String iconUrl, String imageUrl) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Preload and background are not separate values, so all three URL getters return the same
     * string.
     */
    public String getPreloadUrl() {
        return imageUrl;
    }

    public String getBackgroundUrl() {
        return imageUrl;
    }
}
