/*
 * Event with the update-message-list id and an optional eventTag that is copied from the message
 * text.
 */
package com.leo.iswipe.eventbus.event;

public class UpdateMessagelistEvent extends BaseEvent {
	public String eventTag;

	public UpdateMessagelistEvent() {
		super();
		mEventId = EventId.EVENT_UPDATE_MESSAGELIST;
	}

	/**
	 * Stores eventMsg as eventTag, and the id that is passed in replaces EVENT_UPDATE_MESSAGELIST.
	 */
	public UpdateMessagelistEvent(int eventId, String eventMsg) {
		super(eventId, eventMsg);
		this.eventTag = eventMsg;
	}
	public UpdateMessagelistEvent(String eventMsg) {
		super();
		mEventId = EventId.EVENT_UPDATE_MESSAGELIST;
		this.eventTag = eventMsg;
	}
}
