/*
 * Wraps UIL's FailReason so callers see only its type, as the name of UIL's enum constant.
 */
package com.leo.imageloader.listener;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Why an image failed to load.
 */
public final class LoadFailReason {

    private final FailReason reason;

    /**
     * reason must be non-null, because getType dereferences it.
     */
    public LoadFailReason(FailReason reason) {
        this.reason = reason;
    }

    /** IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY or UNKNOWN. */
    public String getType() {
        return reason.getType().name();
    }
}
