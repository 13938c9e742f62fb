/*
 * Shows MainActivity's permission dialog when the first guide step reports success through the
 * hook set in MainPanelListener.
 */
package com.leo.iswipe.activity;

final class MainGuideActionListener implements MainActionListener
{
    final MainActivity activity;

    MainGuideActionListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onAction()
    {
        this.activity.showPermissionDialog();
    }
}
