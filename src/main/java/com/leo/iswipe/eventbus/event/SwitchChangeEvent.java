/*
 * Event for a quick-item click; no constructor sets info or value, so callers assign them after
 * construction.
 */
package com.leo.iswipe.eventbus.event;

import com.leo.iswipe.model.SwitchItem;

public class SwitchChangeEvent extends BaseEvent{
	public String eventMsg;
	public SwitchItem info;
	public Object value;

	public SwitchChangeEvent() {
		super();
		mEventId = EventId.EVENT_CLICKQUICKITEM;
		mEventMsg = "ClickItem";
	}

	public SwitchChangeEvent(int eventId, String eventMsg) {
		super(eventId, eventMsg);
		this.eventMsg = eventMsg;
	}
	/**
	 * Sets only the subclass eventMsg and not the base mEventMsg, while the no-argument
	 * constructor sets only mEventMsg.
	 */
	public SwitchChangeEvent(String eventMsg) {
		super();
		mEventId = EventId.EVENT_CLICKQUICKITEM;
		this.eventMsg = eventMsg;
	}
}
