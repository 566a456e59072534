/*
 * Posts a ReloadDataEvent on the bus taken from the data context. setDataContext must run before
 * dispatchReloadData, or the bus field is still null.
 */
package net.zenvevik.thefour.ui;

import de.greenrobot.event.EventBus;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.events.ReloadDataEvent;

public class NoConnectionViewModel extends ComponentViewModel implements InjectDataContext {

    private EventBus eventBus;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        eventBus = dataContext.getEventBus();
    }

    public void dispatchReloadData() {
        eventBus.post(new ReloadDataEvent());
    }
}
