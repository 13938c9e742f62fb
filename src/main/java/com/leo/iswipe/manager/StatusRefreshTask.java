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
        // Areas are shown, as the trigger type allows, before the white float is shown.
        owner.showAreas();
        owner.tryShowWhiteFloat();
    }
}
