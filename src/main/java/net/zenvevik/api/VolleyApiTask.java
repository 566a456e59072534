/*
 * Deprecated Task wrapper around an ApiRequest. It registers itself as the request's listener and
 * forwards onSuccess and onFail to postSuccess and postFailure.
 */
package net.zenvevik.api;

@Deprecated
public class VolleyApiTask<T> extends ApiTask<T> implements ApiRequestListener<T> {

    private ApiRequest<T> request;

    public VolleyApiTask(String name) {
        this(name, null);
    }

    public VolleyApiTask(String name, ApiRequest<T> request) {
        super(name);

        if (request != null) {
            setRequest(request);
        }
    }

    /**
     * When the task is built without a request, this must be called before it executes or is
     * cancelled, because onExecute and onCancel use the field directly.
     */
    public void setRequest(ApiRequest<T> request) {
        this.request = request;
        request.setListener(this);
    }

    @Override
    protected void onCancel() {
        request.cancel();
    }

    @Override
    protected void onExecute() {
        request.execute();
    }

    @Override
    public void onSuccess(ApiResponse<T> response) {
        postSuccess(response);
    }

    @Override
    public void onFail(ApiFailure failure) {
        postFailure(failure);
    }
}
