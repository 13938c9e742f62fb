package com.leo.iswipe.eventbus.event;

import com.leo.iswipe.eventbus.LeoEventBus;

/**
 * Carries an event that reached no subscriber, together with the bus it was posted on.
 */
public final class NoSubscriberEvent extends BaseEvent{
	public LeoEventBus mEventBus;
	/** The {@link Object} of the original event that could not be delivered to any subscriber. */
	public Object mOriginalEvent;

	public NoSubscriberEvent(int eventId, String eventMsg, LeoEventBus eventBus, Object originalEvent) {
		super(eventId, eventMsg);
		mEventBus = eventBus;
		mOriginalEvent = originalEvent;
	}
	/**
	 * This constructor fixes the id and message, while the first one takes both from the caller.
	 */
	public NoSubscriberEvent(LeoEventBus eventBus, Object originalEvent) {
		mEventId = EventId.EVENT_NO_SUBSCRIBER;
		mEventMsg = "NoSubscriberEvent";
		mEventBus = eventBus;
		mOriginalEvent = originalEvent;
	}
}
