/*
 * Event with the id EVENT_FIRST_SLIDE_TRIGGER, for subscribers that take this class or a supertype
 * of it.
 */
package com.leo.iswipe.eventbus;

import com.leo.iswipe.eventbus.event.BaseEvent;
import com.leo.iswipe.eventbus.event.EventId;

/**
 * Posted when the first slide gesture has been made.
 */
public class FirstSlideTriggerEvent extends BaseEvent {
	public FirstSlideTriggerEvent() {
		mEventId = EventId.EVENT_FIRST_SLIDE_TRIGGER;
	}
}
