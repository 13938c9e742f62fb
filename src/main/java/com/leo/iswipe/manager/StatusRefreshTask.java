package com.leo.iswipe.manager;

final class StatusRefreshTask
    implements Runnable
{
    final FloatWindowHelper owner;

    StatusRefreshTask(FloatWindowHelper floatwindowhelper)
    {
        owner = floatwindowhelper;
    }

    @Override
    public final void run()
    {
        // Areas are created before the white float is shown.
        owner.tryCreateAreas();
        owner.tryShowWhiteFloat();
    }
}
