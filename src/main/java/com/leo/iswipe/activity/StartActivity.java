/*
 * Two-page intro: onCreate inflates the pages, finds two indicator views, sends message 0 to
 * StartIndicatorHandler and sets the pager's adapter and page listener. Both static flags are
 * raised in onCreate and lowered in onDestroy, so they read true from the creation of an instance
 * until its destruction.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.sdk.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro pager; the last page's button opens MainActivity.
 */
public class StartActivity extends BaseActivity {
    public static boolean started;
    static boolean shouldFinish;

    View[] indicators;
    List<View> pages;
    View bottomLayout;
    Handler indicatorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        started = true;
        shouldFinish = true;
        setContentView(R.layout.activity_start);
        pages = new ArrayList<View>();
        pages.add(View.inflate(this, R.layout.start_page_one, null));
        pages.add(View.inflate(this, R.layout.start_page_two, null));
        indicators = new View[] {findViewById(R.id.start_indicator_one), findViewById(R.id.start_indicator_two)};
        bottomLayout = findViewById(R.id.start_bottom_layout);
        indicatorHandler = new StartIndicatorHandler(this);
        indicatorHandler.sendEmptyMessage(0);
        ViewPager pager = (ViewPager) findViewById(R.id.start_pager);
        pager.setAdapter(new StartPagerAdapter(this));
        pager.setOnPageChangeListener(new StartPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        started = false;
        shouldFinish = false;
        super.onDestroy();
    }
}
