/*
 * Checks that HistoryListActivity lists BaseTextBean rows already in the database, and picks up a
 * row added later when the list is pulled down. Rows are inserted with store, and a pull is faked
 * with a hand-built touch sequence on the SwipeRefreshLayout. The refresh listener is then called
 * directly so the reload runs. The test waits for the new title, then checks that the spinner
 * stopped and that the adapter holds both rows.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.daoSession;
import static com.draderix.translate.AppTestSupport.texts;
import static com.draderix.translate.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.ui.main.activity.HistoryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The scan history lists the stored BaseTextBean rows and reloads them on a pull. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    /**
     * Inserts one row with the given title and the current time.
     */
    private static void store(String title) {
        BaseTextBean bean = new BaseTextBean();
        bean.setTitle(title);
        bean.setTime(System.currentTimeMillis());
        daoSession().insert(bean);
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The gesture starts 5 px below the top, moves in eight 50 px steps 10 ms apart to 405 px,
        // and lifts at 100 ms: a 400 px drag in all.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 5 + 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 405, 0));
    }

    /**
     * On a phone the spinner's settle animation ends in View.onAnimationEnd, which only a real draw pass
     * calls; Robolectric does not draw, so the refresh listener the screen registered is called here.
     */
    private static void spinnerSettles(SwipeRefreshLayout swipe) throws Exception {
        // mListener is private, so reflection is the way to reach the listener the screen set on
        // the layout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void showsStoredRowsAndReloadsOnPull() throws Exception {
        store("识别一");
        HistoryListActivity screen = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeLayout_activity);
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("识别一"));
        // No refresh is running when the screen is first shown.
        assertFalse(swipe.isRefreshing());

        store("识别二");
        pullDown(swipe);
        // The drag alone must put the spinner into its refreshing state.
        assertTrue("the spinner shows", swipe.isRefreshing());
        spinnerSettles(swipe);
        // The reload keeps the older row, adds the new one and clears the refreshing state.
        waitUntil("the pulled list", () -> texts(screen).contains("识别二"));
        assertTrue(texts(screen).contains("识别一"));
        assertFalse(swipe.isRefreshing());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_activity_history))
                .getAdapter().getItemCount());
    }
}
