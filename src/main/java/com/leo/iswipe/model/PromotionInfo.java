/*
 * Promotion row: server text, image and store links, plus its update time.
 */
package com.leo.iswipe.model;

/**
 * A promotion from the promotions server, kept in the promotions table.
 */
public class PromotionInfo extends ListItem {
    public String id;
    public String title;
    public String content;
    public String imgUrl;
    public String type;
    public String url;
    public String gpUrl;
    public long updateTime;
}
