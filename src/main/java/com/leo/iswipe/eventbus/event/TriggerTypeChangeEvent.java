/*
 * Event for a change of gesture trigger type, where triggerType is meant to be compared with the
 * constants; BOTH_TYPE (3) equals WHITE_FLOAT | FLOAT_WINDOW (1 | 2).
 */
package com.leo.iswipe.eventbus.event;

public class TriggerTypeChangeEvent extends BaseEvent{
	public static final int FLOAT_WINDOW = 2;
	public static final int WHITE_FLOAT = 1;
	public static final int BOTH_TYPE = 3;
	public String eventMsg;
	public int triggerType;

	/**
	 * triggerType stays 0 here, which matches none of the three constants.
	 */
	public TriggerTypeChangeEvent() {
		super();
		mEventId = EventId.EVENT_GESTURE_TRIGGER_TYPE_CHANGE;
		mEventMsg = "gesture_trigger_type_change";
	}

	public TriggerTypeChangeEvent(int eventId, String eventMsg) {
		super(eventId, eventMsg);
		this.eventMsg = eventMsg;
	}
	/**
	 * Copies the text into both eventMsg and mEventMsg so that both fields read the same.
	 */
	public TriggerTypeChangeEvent(String eventMsg) {
		super();
		mEventId = EventId.EVENT_GESTURE_TRIGGER_TYPE_CHANGE;
		this.eventMsg = eventMsg;
		mEventMsg = eventMsg;
	}
	public TriggerTypeChangeEvent(String eventMsg,int triggerType) {
		super();
		mEventId = EventId.EVENT_GESTURE_TRIGGER_TYPE_CHANGE;
		this.eventMsg = eventMsg;
		this.triggerType = triggerType;
		mEventMsg = eventMsg;
	}
}
