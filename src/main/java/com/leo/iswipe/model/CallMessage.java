/*
 * Bubble message carrying the caller's name and number.
 */
package com.leo.iswipe.model;

/**
 * A missed call; a tap dials the number back.
 */
public class CallMessage extends BaseMessage {
    public String contactName;
    public String phoneNumber;
}
