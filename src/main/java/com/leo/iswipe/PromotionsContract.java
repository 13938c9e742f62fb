package com.leo.iswipe;

import android.net.Uri;

/**
 * Tables of promotion.PromotionsProvider: the promotions fetched from the server, and the app
 * launch records of CommonAppManager.
 */
public final class PromotionsContract {
    /**
     * Must match the authority the provider declares, or resolvers find no provider for these
     * URIs.
     */
    public static final String AUTHORITY = "com.leo.iswipe.promotions";

    public static final String TABLE_PROMOTIONS = "promotions";

    public static final String TABLE_LAUNCH_RECORDS = "launch_records";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_PROMOTIONS);

    public static final Uri LAUNCH_RECORDS_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_LAUNCH_RECORDS);

    private PromotionsContract() {
    }
}
