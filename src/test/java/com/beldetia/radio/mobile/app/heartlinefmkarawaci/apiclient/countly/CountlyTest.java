/*
 * Checks analytics in two ways. Screens opened in the app must appear among the events the
 * ApiServer collected. Countly's own resource ids must resolve when its rating layout is inflated.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.countly;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.article.ArticleView;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

import ly.count.android.sdk.R;

public class CountlyTest extends AppTestBase {

    /**
     * True when some recorded event's segmentation contains every key and value of the given JSON;
     * extra keys in the event are allowed. Gson's parser accepts the single-quoted and unquoted
     * values the tests write. Events are read while holding the server's monitor.
     */
    private boolean recorded(String page) {
        synchronized (server) {
            return server.events.stream().anyMatch(event -> event.getAsJsonObject("segmentation").entrySet()
                    .containsAll(JsonParser.parseString(page).getAsJsonObject().entrySet()));
        }
    }

    @Test
    public void openedScreensAreRecordedAtTheStandIn() {
        MainActivity activity = startApp();
        // The drawer item, an article by id, and an article by URL each must produce their own
        // screen event.
        clickDrawerItem(activity, "Tutorials");
        open(activity, ArticleView.newInstance("Notes", "101"));
        open(activity, ArticleView.newInstance("https://about.portal.example/x"));
        await(() -> recorded("{type:'web view',id:'https://tutorials.portal.example/start',name:Tutorials}")
                && recorded("{type:article,id:'101',name:Notes}") && recorded("{type:article,id:'-',name:'Tentang Organisasi'}"));
    }

    @Test
    public void countlysIdsInflateItsRatingLayout() {
        // Uses the Countly library's R, not the app's, so the library's ids must resolve in the
        // app's merged resources.
        assertTrue(View.inflate(getApplication(), R.layout.star_rating_layout, null).findViewById(R.id.ratingBar) instanceof RatingBar);
    }
}
