/*
 * The empty constructor leaves the id 0 and the message null, for subclasses to fill through the
 * protected fields.
 */
package com.leo.iswipe.eventbus.event;

/**
 * Base of the events posted on the bus: an id from {@link EventId} and a message.
 */
public class BaseEvent {
	protected int mEventId;
	protected String mEventMsg;

	public BaseEvent() {
	}

	public BaseEvent(int eventId, String eventMsg) {
		mEventId = eventId;
		mEventMsg = eventMsg;
	}
}
