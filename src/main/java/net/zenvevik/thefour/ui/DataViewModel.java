/*
 * A base view model for screens that load data through XFactorApi and react to events on a shared
 * EventBus. setDataContext supplies the API and the bus, and it must run before onCreate, which
 * activates the task handler and registers on the bus. onDestroy clears the handler and
 * unregisters. Subclasses implement loadData, which a ReloadDataEvent reruns while the view model
 * is attached. ErrorHandlingCallbacks sits between API tasks and subclass code: it records cache
 * staleness from response headers on success, and on failure resets scrollLoading and posts an
 * ApiErrorEvent.
 */
package net.zenvevik.thefour.ui;

import android.app.Application;
import android.databinding.Bindable;
import android.support.annotation.CallSuper;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

import net.zenvevik.api.ApiTask;
import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.tasks.TaskCallbacks;
import net.zenvevik.tasks.TaskHandler;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.events.ApiErrorEvent;
import net.zenvevik.thefour.events.ReloadDataEvent;

public abstract class DataViewModel extends ComponentViewModel implements InjectDataContext {
    protected XFactorApi xFactorApi;
    protected EventBus bus;

    private boolean dataLoaded = false;
    private boolean scrollLoading = false;
    private Date cacheDate;

    protected final TaskHandler taskHandler = new TaskHandler();

    @Bindable
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Sends no property notification, so callers must notify bindings themselves; InitViewModel
     * does this with BR._all.
     */
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * Overrides must call super, otherwise xFactorApi and bus stay null and onCreate fails at
     * bus.register.
     */
    @Override
    @CallSuper
    public void setDataContext(XFactorDataContext dataContext) {
        xFactorApi = dataContext.getXFactorApi();
        bus = dataContext.getEventBus();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        taskHandler.activate();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskHandler.clear();
        bus.unregister(this);
    }


    @Bindable
    public Date getCacheDate() {
        return cacheDate;
    }

    @Bindable
    public boolean isScrollLoading() {
        return scrollLoading;
    }

    public void setScrollLoading(boolean scrollLoading) {
        this.scrollLoading = scrollLoading;
        notifyPropertyChange(BR.scrollLoading);
    }

    public void onEvent(ReloadDataEvent event) {
        // A detached view model ignores the event and keeps its current data; BR._all then
        // refreshes every bound property.
        if (isAttached()) {
            loadData();
            notifyPropertyChange(BR._all);
        }
    }

    protected abstract void loadData();

    /**
     * Before delegating, these callbacks record cache staleness on success. On failure they clear
     * scrollLoading and post an ApiErrorEvent instead, so onTaskSuccessful never runs for a failed
     * task.
     */
    public abstract class ErrorHandlingCallbacks<T> extends TaskCallbacks<ApiTask<T>> {
        protected ErrorHandlingCallbacks() {}

        @Override
        public void onTaskComplete(ApiTask<T> task) {
            if(task.isSuccess()) {
                Map<String, String> headers = task.getResult().getContent().getHeaders();
                // cacheDate is set only when the Warning header exactly matches this
                // stale-response text and the received-millis header is present. For example,
                // "OkHttp-Received-Millis" = "1000" gives new Date(1000). Any other successful
                // response resets it to null, so a fresh response clears an earlier cache date. A
                // non-numeric millis value makes parseLong throw.
                if(headers != null && "110 HttpURLConnection \"Response is stale\"".equals(headers.get("Warning")) && headers.get("OkHttp-Received-Millis") != null) {
                    long cachedTimestamp = Long.parseLong(headers.get("OkHttp-Received-Millis"));
                    cacheDate = new Date(cachedTimestamp);
                } else {
                    cacheDate = null;
                }
                // Notifying before onTaskSuccessful lets subclass code and bindings see the
                // updated cacheDate.
                notifyPropertyChange(BR.cacheDate);
                onTaskSuccessful(task);
            } else {
                // A failed next page ends its loading row too.
                if (scrollLoading) {
                    setScrollLoading(false);
                }
                // The outer view model is passed along with the task, so handlers can tell which
                // screen failed.
                bus.post(new ApiErrorEvent(task, DataViewModel.this));
            }
        }

        protected abstract void onTaskSuccessful(ApiTask<T> task);
    }
}
