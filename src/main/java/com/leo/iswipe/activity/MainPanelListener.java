/*
 * Once the panel is ready, hooks the panel container's first-guide success callback to
 * MainGuideActionListener and clears the main view's content-loaded listener.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.view.panel.PanelListener;

final class MainPanelListener implements PanelListener
{
    final MainActivity activity;

    MainPanelListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onPanelReady()
    {
        FloatWindowHelper floatWindowHelper = FloatWindowHelper.getInstance( this.activity );
        // With no panel container the hook is skipped.
        if ( floatWindowHelper.getPanelContainer() != null )
        {
            floatWindowHelper.getPanelContainer().setOnFirstGuideSuccessListner(
                new MainGuideActionListener( this.activity ) );
        }
        // The content-loaded listener is cleared whether or not the container existed.
        floatWindowHelper.getMainView().setonContentLoadedListener( null );
    }
}
