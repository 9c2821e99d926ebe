/*
 * Drives app code that other screens call, one test each: ApiRequest's GET and PUT against the
 * test server from AppTestBase, including a missing parameter and a dropped network;
 * RootFragment's back handling through nested child fragment managers;
 * EndlessRecyclerViewScrollListener paging under linear, grid and staggered layouts; and the Gson
 * key names of two request models. The network test reads answers by their position in replies, so
 * each call there must add exactly one entry, in call order.
 */
package com.jaltenor.forfunindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltenor.forfunindia.Main_Menu.BlankFragment;
import com.jaltenor.forfunindia.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.jaltenor.forfunindia.SimpleClasses.ApiRequest;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.models.NotificationRequestModel;
import com.jaltenor.forfunindia.models.RequestModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherCallersTest extends AppTestBase {

    @Test
    public void getAndPutReachTheServerAndOfflineCallsFail() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> query = new HashMap<>();
        // fb_id is the one field the server's showAllVideos action requires, and any non-empty
        // value passes.
        query.put("fb_id", "0");
        ApiRequest.callGetApi(context, Constants.showAllVideos, query, callback);
        waitFor(() -> replies.size() == 1);
        // The feed answer puts the videos under msg, at most 30 from offset 0, so six here means
        // the whole feed fit in one page.
        assertEquals(6, JsonParser.parseString(replies.get(0)).getAsJsonObject().getAsJsonArray("msg").size());

        JsonObject body = new JsonObject();
        body.addProperty("video_id", "103");
        ApiRequest.callPutApi(context, Constants.updateShareCount, body, callback);
        waitFor(() -> replies.size() == 2);
        // server.video returns the live object that the PUT raised by one, so 8 means the count
        // stood at 7 before this call.
        assertEquals("8", server.video("103").getAsJsonObject("count").get("share_count").getAsString());

        // An empty query lacks fb_id, so the server answers code 201 with Parameter Missing; the
        // wait is on that toast rather than on the reply count, and the third reply is read only
        // after it.
        ApiRequest.callGetApi(context, Constants.showAllVideos, new HashMap<>(), callback);
        waitFor(() -> "Parameter Missing".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("201", JsonParser.parseString(replies.get(2)).getAsJsonObject().get("code").getAsString());

        // With no active network, the two calls below are answered without the server, and replies
        // 3 and 4 are read with no wait, so both answers must arrive before each call returns.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiRequest.callGetApi(context, Constants.showAllVideos, query, callback);
        ApiRequest.callPutApi(context, Constants.updateShareCount, body, callback);
        assertEquals("No Internet Connection Available", replies.get(3));
        assertEquals("No Internet Connection Available", replies.get(4));
    }

    /** A fragment of another screen that hosts child fragments. */
    public static class HostFragment extends RootFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base view is discarded; the FrameLayout carrying R.id.container is what the
            // child transactions in the tests add into.
            super.onCreateView(inflater, container, savedInstanceState);
            FrameLayout view = new FrameLayout(getContext());
            view.setId(R.id.container);
            return view;
        }
    }

    @Test
    public void backGoesToAChildThatHandlesItThenToTheChildBackStack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment host = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        HostFragment inner = new HostFragment();
        // This nesting is not put on a back stack, so host's own child back stack starts empty.
        host.getChildFragmentManager().beginTransaction().add(R.id.container, inner).commitNow();
        BlankFragment blank = new BlankFragment();
        // This uses commit and idle instead of commitNow, because commitNow refuses a transaction
        // that is added to the back stack.
        inner.getChildFragmentManager().beginTransaction().add(R.id.container, blank).addToBackStack(null).commit();
        idle();
        assertTrue(blank.getView() instanceof TextView);
        assertEquals("", ((TextView) blank.getView()).getText().toString());

        // host has nothing on its own stack, so true here shows that the back press went down to
        // inner, which popped blank.
        assertTrue(host.onBackPressed());
        idle();
        assertEquals(0, inner.getChildFragmentManager().getBackStackEntryCount());
        // With both stacks empty, nothing handles back, and the caller is told so.
        assertFalse(host.onBackPressed());

        // Now the entry sits on host's own child back stack and inner holds none, so the next back
        // press must be handled at host's level.
        host.getChildFragmentManager().beginTransaction().add(R.id.container, new BlankFragment()).addToBackStack(null).commit();
        idle();
        assertTrue(host.onBackPressed());
        idle();
        assertEquals(0, host.getChildFragmentManager().getBackStackEntryCount());
    }

    /** A caller's endless list, loading a page each time it is asked to. */
    static class Loader extends EndlessRecyclerViewScrollListener {
        /**
         * Kept so that scroll can install the same manager the listener was built with.
         */
        final RecyclerView.LayoutManager layoutManager;
        final List<Integer> pages = new ArrayList<>();
        boolean loadAtOnce;

        Loader(LinearLayoutManager layoutManager) {
            super(layoutManager);
            this.layoutManager = layoutManager;
        }

        Loader(GridLayoutManager layoutManager) {
            super(layoutManager);
            this.layoutManager = layoutManager;
        }

        Loader(StaggeredGridLayoutManager layoutManager) {
            super(layoutManager);
            this.layoutManager = layoutManager;
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            pages.add(page);
            // With loadAtOnce, each load calls setLoading itself, doing in the callback what
            // scroll otherwise does between its steps.
            if (loadAtOnce) setLoading();
        }
    }

    /**
     * Lays out 60 rows in a 300 by 500 px list, scrolls it, and returns the page numbers
     * onLoadMore received, in order.
     */
    private static List<Integer> scroll(Loader loader) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(loader.layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows measure at least 100 px, so a one-column list is 6000 px tall and a
                // three-column grid 2000 px, both longer than the 1000 px first scroll.
                row.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 60;
            }
        });
        list.addOnScrollListener(loader);
        // Measured and laid out by hand, because the list is in no window, so that rows exist
        // before scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
        list.scrollBy(0, 1000);
        // The first 1000 px must not trigger a load.
        assertTrue(loader.pages.isEmpty());
        // The 100_000 px scroll stops at the end of the list; the step back and forth then gives
        // one more scroll event at the end.
        list.scrollBy(0, 100_000);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        // Without loadAtOnce, the test itself calls setLoading around a scroll and calls
        // resetState before the last one; the assertions expect that last load to be page 1 again.
        if (!loader.loadAtOnce) {
            loader.setLoading();
            list.scrollBy(0, -100);
            loader.resetState();
            loader.setLoading();
            list.scrollBy(0, 100);
        }
        return loader.pages;
    }

    @Test
    public void endlessScrollingLoadsOncePerSetLoadingForEveryKindOfList() {
        Context context = RuntimeEnvironment.getApplication();
        // Each list yields 1, 2, then 1 after resetState; the grid uses three columns and the
        // staggered grid two vertical spans.
        assertEquals(List.of(1, 2, 1), scroll(new Loader(new LinearLayoutManager(context))));
        assertEquals(List.of(1, 2, 1), scroll(new Loader(new GridLayoutManager(context, 3))));
        assertEquals(List.of(1, 2, 1), scroll(new Loader(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))));
        Loader atOnce = new Loader(new LinearLayoutManager(context));
        atOnce.loadAtOnce = true;
        // Calling setLoading inside onLoadMore gives three loads in a row with no reset.
        assertEquals(List.of(1, 2, 3), scroll(atOnce));
    }

    @Test
    public void requestBodiesSerializeUnderTheirJsonKeys() {
        RequestModel request = new RequestModel();
        request.setBearerToken("b");
        request.setFbID("f");
        request.setFcmToken("t");
        request.setOffset(30);
        // The expected strings fix both the JSON key names and their order; offset, an int, is
        // written without quotes.
        assertEquals("{\"bearer_token\":\"b\",\"fb_id\":\"f\",\"token\":\"t\",\"offset\":30}", new Gson().toJson(request));

        NotificationRequestModel notification = new NotificationRequestModel();
        notification.setBearerToken("b");
        notification.setFbID("f");
        notification.setPlayerId("p");
        notification.setFcmToken("t");
        notification.setDeviceType("android");
        notification.setDeviceId("d");
        assertEquals("{\"bearer_token\":\"b\",\"fb_id\":\"f\",\"player_id\":\"p\",\"token\":\"t\",\"device_type\":\"android\",\"device_id\":\"d\"}",
                new Gson().toJson(notification));
    }
}
