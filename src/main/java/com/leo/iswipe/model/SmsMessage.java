/*
 * Bubble message carrying the sender, number, text and the conversation id to open.
 */
package com.leo.iswipe.model;

/**
 * A text message; a tap opens its conversation.
 */
public class SmsMessage extends BaseMessage {
    public String contactName;
    public String phoneNumber;
    public String content;
    public String conversationId;
}
