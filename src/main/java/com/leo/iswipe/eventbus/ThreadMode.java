/*
 * Enumerates the four thread modes defined for the event bus package.
 */
package com.leo.iswipe.eventbus;

public enum ThreadMode {
	PostThread,

	MainThread,

	BackgroundThread,

	Async;
}
