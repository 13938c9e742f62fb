/*
 * Event with the close-main-view id and an optional tag, where each constructor that takes text
 * copies it into eventTag.
 */
package com.leo.iswipe.eventbus.event;

public class MainCloseEvent extends BaseEvent {
	public String eventTag;

	public MainCloseEvent() {
		super();
		mEventId = EventId.EVENT_CLOSE_MAIN_VIEW;
	}

	/**
	 * Keeps the id it is given, which may differ from EVENT_CLOSE_MAIN_VIEW.
	 */
	public MainCloseEvent(int eventId, String eventMsg) {
		super(eventId, eventMsg);
		this.eventTag = eventMsg;
	}
	public MainCloseEvent(String eventMsg) {
		// Does not set mEventMsg here; only eventTag receives the text.
		super();
		mEventId = EventId.EVENT_CLOSE_MAIN_VIEW;
		this.eventTag = eventMsg;
	}
}
