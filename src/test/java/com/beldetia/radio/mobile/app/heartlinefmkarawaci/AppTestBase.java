/*
 * Base for the app's Robolectric tests. It starts an ApiServer before each test and offers helpers
 * to sign in, start the main activity, open fragments, and drive the drawer. Asynchronous work is
 * waited for with await, which keeps running the main looper until a condition holds or ten
 * seconds pass. Subclasses combine these helpers: signIn before startApp gives a signed-in app,
 * while startApp alone gives a guest.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.LoginRequest;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.DrawerAdapter;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced in startServer before each test; subclasses read its tables and recorded events
     * through this field.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    /**
     * Polls about every 5 ms, since parkNanos(5000000) is 5 ms. Each round first asserts the 10
     * 000 ms deadline, then drains the main looper so posted callbacks and responses run. A final
     * idle after the condition turns true runs the work that the last step posted. With a
     * condition that is always true, as in await(() -> true), it simply idles the looper once.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5000000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in synchronously against the server and saves the returned session. Services created
     * afterwards with createServiceWithAuth are built from that saved session.
     */
    protected static void signIn(String username, String password) throws IOException {
        AuthenticationUtils.saveSession(getApplication(), ServiceGenerator.createServiceWithAuth(AppService.class,
                getApplication()).login(new LoginRequest(username, password)).execute().body());
    }

    protected MainActivity startSignedIn() throws IOException {
        signIn("lia", "morning");
        return startApp();
    }

    protected MainActivity startApp() {
        // setup() takes the activity through create, start and resume, as Robolectric's
        // ActivityController does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the drawer is complete once the settings arrived and Log out (last) is in, or a call failed
        await(() -> ShadowToast.shownToastCount() > 0 || AuthenticationUtils.getPreferences(activity)
                .contains("app_settings") && drawerNames(activity).contains("Log out"));
        return activity;
    }

    /**
     * Starts the fragment through the activity and waits until its view exists, meaning the
     * transaction ran and onCreateView returned. It returns the same fragment so calls can be
     * chained.
     */
    protected static <F extends BaseFragment> F open(BaseActivity activity, F fragment) {
        activity.startFragment(fragment);
        await(() -> fragment.getView() != null);
        return fragment;
    }

    protected static void clickDrawerItem(MainActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.drawer_list);
        // A name not in the drawer gives -1 here.
        int position = drawerNames(activity).indexOf(name);
        // Scrolling only requests a layout. Measuring and laying out the list right away at its
        // current size binds a holder for that position, so it can be found and clicked at once.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // One idle, so the click's effects run before the caller checks them.
        await(() -> true);
    }

    /**
     * Reads names from the adapter's items rather than from the views, so entries scrolled off
     * screen are included.
     */
    protected static List<String> drawerNames(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.drawer_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((DrawerAdapter) list.getAdapter()).get(i).getName());
        }
        return names;
    }

    protected static android.app.Application getApplication() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
