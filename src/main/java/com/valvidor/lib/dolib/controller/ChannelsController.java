/*
 * Builds the channels tab. A background task fetches all channels, then an async call fetches the
 * popular channel ids, and only after both does show install the list adapter and attach the
 * filter's text watcher. Popular ids are matched to the fetched channels in the order the ids
 * arrive. Typing runs the adapter's filter, and tapping a card starts the action screen for a
 * result.
 */
package com.valvidor.lib.dolib.controller;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;

import com.valvidor.lib.R;
import com.valvidor.lib.api.ChannelApi;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.activity.ChannelActionActivity;
import com.valvidor.lib.dolib.adapter.ChangeCallback;
import com.valvidor.lib.dolib.adapter.ChannelListAdapter;
import com.valvidor.lib.dolib.adapter.ExpandCallback;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.object.Channel;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * The channels tab: the backend's channels, the featured (popular) ones first, filtered by the
 * text typed above them. A channel opens its actions (request code 17, whose result the browse
 * screen forwards).
 */
public class ChannelsController extends ViewController implements ExpandCallback, ChangeCallback, TextWatcher {

    final AppCompatActivity activity;
    final RecyclerView list;
    final View loadingView;
    /**
     * Null until show runs; the text watcher is added only after this is set, so afterTextChanged
     * never sees it null.
     */
    private Filter filter;

    public ChannelsController(AppCompatActivity activity, ViewGroup container) {
        this.activity = activity;
        setView(LayoutInflater.from(activity).inflate(LayoutIds.controller_browse_channels, container, false));
        list = (RecyclerView) findView(R.id.browse_channels_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        loadingView = findView(R.id.browse_channels_loading);
        // The thread pool executor lets the load run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        new ChannelsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void show(List<Channel> channels, List<Channel> featured) {
        loadingView.setVisibility(View.GONE);
        // The adapter gets a copy of the channels; the controller serves as both its expand and
        // its change callback.
        ChannelListAdapter adapter = new ChannelListAdapter(activity, new ArrayList<>(channels), featured, this, this, true);
        list.setAdapter(adapter);
        // The filter is kept, so every keystroke reuses this one instance.
        filter = adapter.getFilter();
        ((EditText) findView(R.id.browse_channels_filter)).addTextChangedListener(this);
    }

    @Override
    public void onExpand(Channel channel) {
        Intent intent = new Intent(activity, ChannelActionActivity.class);
        // The channel is sent as an intent extra, so Channel must be Serializable or Parcelable.
        intent.putExtra("EXTRA_CHANNEL", channel);
        activity.startActivityForResult(intent, 17);
    }

    @Override
    public void onChanged() {
        // After the list switches between its full and filtered forms, it jumps to the top so the
        // first result is visible.
        list.scrollToPosition(0);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Android's Filter runs performFiltering on a worker thread and publishes the results on
        // the main thread.
        filter.filter(text);
    }

    /**
     * Fetches the channels (a blocking call), then the featured ones.
     */
    static class ChannelsLoadTask extends AsyncTask<Void, Void, List<Channel>> {

        final ChannelsController controller;
        final ChannelApi api;

        ChannelsLoadTask(ChannelsController controller) {
            this.controller = controller;
            this.api = new ChannelApi(controller.activity);
        }

        @Override
        protected List<Channel> doInBackground(Void... nothing) {
            try {
                // fetchChannels blocks, which is why it runs here, off the main thread.
                return api.fetchChannels();
            } catch (ApiError | NetworkException | RetrofitError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Channel> channels) {
            if (channels == null) {
                // On failure only the spinner goes away; the list gets no adapter and the filter
                // field gets no watcher.
                controller.loadingView.setVisibility(View.GONE);
            } else {
                // This runs on the main thread; the channels are passed along so the callback can
                // match the popular ids to them.
                api.fetchPopularChannels(new PopularChannelsCallback(controller, channels));
            }
        }
    }

    static class PopularChannelsCallback implements ApiCallback<List<String>> {

        final ChannelsController controller;
        final List<Channel> channels;

        PopularChannelsCallback(ChannelsController controller, List<Channel> channels) {
            this.controller = controller;
            this.channels = channels;
        }

        @Override
        public void onSuccess(ApiResponse response, List<String> popularIds) {
            List<Channel> featured = new ArrayList<>();
            // The outer loop over ids keeps the server's order. An id with no fetched channel adds
            // nothing, and an id listed twice adds its channel twice. For example, ids [b, z, a]
            // with channels [a, b] give featured [b, a].
            for (String id : popularIds) {
                for (Channel channel : channels) {
                    if (channel.id.equals(id)) {
                        featured.add(channel);
                    }
                }
            }
            controller.show(channels, featured);
        }

        /**
         * Without the featured channels the list still shows all of them.
         */
        @Override
        public void onError(ApiError error) {
            controller.show(channels, new ArrayList<Channel>());
        }
    }
}
