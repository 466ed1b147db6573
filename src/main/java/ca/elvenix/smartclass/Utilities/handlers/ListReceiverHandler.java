package ca.elvenix.smartclass.Utilities.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a list adapter's local broadcast receiver registered only while the adapter is on a
 * RecyclerView that is in a window. A list whose screen is torn down keeps its adapter, so leaving
 * the window unregisters too, and coming back registers again. Adapters call attach and detach
 * from onAttachedToRecyclerView and onDetachedFromRecyclerView.
 */
public class ListReceiverHandler implements View.OnAttachStateChangeListener {

    private final BroadcastReceiver receiver;
    private final String action;
    private Context context;
    private boolean registered;

    public ListReceiverHandler(BroadcastReceiver receiver, String action) {
        this.receiver = receiver;
        this.action = action;
    }

    public void attach(RecyclerView list) {
        list.addOnAttachStateChangeListener(this);
        register(list.getContext());
    }

    public void detach(RecyclerView list) {
        list.removeOnAttachStateChangeListener(this);
        unregister();
    }

    public void register(Context context) {
        if (!registered) {
            this.context = context;
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
            registered = true;
        }
    }

    private void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            registered = false;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        register(v.getContext());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregister();
    }
}
