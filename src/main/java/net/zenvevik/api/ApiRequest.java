package net.zenvevik.api;

/**
 * A request run by a VolleyApiTask. execute() is called on the task's thread and must report to
 * the listener set before it.
 */
public interface ApiRequest<T> {

    void setListener(ApiRequestListener<T> listener);

    void execute();

    void cancel();
}
