/*
 * Adapts a Listener to the ItemLayoutSelector interface. Each getItemLayout call goes to the
 * listener along with the sourceId fixed at construction, so one listener can serve several
 * selectors.
 */
package android.databinding.generated.callback;

public final class ItemLayoutSelector implements net.zenvevik.databind.autobind.ItemLayoutSelector {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        int _internalCallbackGetItemLayout(int sourceId, Object item);
    }

    public ItemLayoutSelector(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public int getItemLayout(Object callbackArg_0) {
        return mListener._internalCallbackGetItemLayout(mSourceId, callbackArg_0);
    }
}
