/*
 * Checks the favourites list in its two hosts, the favourites tab of MainActivity and
 * TransCollectActivity, against rows written straight into the database. Each test seeds rows with
 * collect, builds the screen and reads row texts. It then taps a row to capture the Intent it
 * starts and builds TextTransHistoryActivity from that Intent. Deletion goes through a confirm
 * dialog found with ShadowDialog, and after each choice the test checks the database row count and
 * the list's texts.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.daoSession;
import static com.draderix.translate.AppTestSupport.lastToast;
import static com.draderix.translate.AppTestSupport.nextStarted;
import static com.draderix.translate.AppTestSupport.row;
import static com.draderix.translate.AppTestSupport.texts;
import static com.draderix.translate.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.ui.main.activity.MainActivity;
import com.draderix.translate.ui.main.activity.TextTransHistoryActivity;
import com.draderix.translate.ui.main.activity.TransCollectActivity;
import com.draderix.translate.ui.main.fragment.CollectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Favourites (the favourites tab CollectFragment, and TransCollectActivity). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    /**
     * Stores one favourite pair with its two texts, their language codes and the current time;
     * every call here gives the second text a leading newline, and the screens must show it
     * unchanged.
     */
    private static void collect(String one, String two, String typeOne, String typeTwo) {
        BaseTextCollectBean bean = new BaseTextCollectBean();
        bean.setDescLanguageOne(one);
        bean.setDescLanguageTwo(two);
        bean.setTypeOne(typeOne);
        bean.setTypeTwo(typeTwo);
        bean.setTime(System.currentTimeMillis());
        daoSession().insert(bean);
    }

    @Test
    public void favouritesTabListsOpensAndDeletes() {
        collect("good morning", "\n早上好", "en", "zh");
        collect("谢谢", "\nThank you", "zh", "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping this menu entry shows the favourites tab, which is then found by its tag.
        click(main.findViewById(R.id.rl_main_menu_data));
        View tab = main.getSupportFragmentManager().findFragmentByTag(CollectFragment.TAG).requireView();
        RecyclerView list = tab.findViewById(R.id.rv_activity_collect);
        // The tab shows a language name beside each text, so "en" appears here as 英语 while the
        // details screen below shows it as English.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("英语", "good morning", "中文", "\n早上好")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("中文", "谢谢", "英语", "\nThank you")));

        // Empties the queue of intents started while MainActivity was set up, so the next
        // nextStarted returns the row tap's Intent.
        while (nextStarted() != null) {
            // only the row's screen counts below
        }
        click(row(list, 0).findViewById(R.id.ll_item_collect_left_all));
        Intent open = nextStarted();
        assertEquals(TextTransHistoryActivity.class.getName(), open.getComponent().getClassName());
        // isCollect "1" marks the opened pair as already collected.
        assertEquals("1", open.getStringExtra("isCollect"));
        TextTransHistoryActivity details = Robolectric.buildActivity(TextTransHistoryActivity.class, open).setup().get();
        TextView result = details.findViewById(R.id.rv_general_photo_pic);
        // The details screen fetches the translation of the first text again; waitUntil polls
        // until the result view holds the stored second text, newline included.
        waitUntil("translated again", () -> result.getText().toString().equals("\n早上好"));
        assertTrue(texts(details).containsAll(Arrays.asList("English", "good morning", "中文")));

        // The tab's delete control is this TextView, unlike the ImageView that
        // TransCollectActivity uses below.
        click(row(list, 1).findViewById(R.id.tv_item_trans_collect_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        assertEquals("删除成功了", lastToast());
        // Of the two seeded rows only the first remains, and the tab no longer shows the deleted
        // text.
        assertEquals(1, daoSession().loadAll(BaseTextCollectBean.class).size());
        assertFalse(texts(tab).contains("谢谢"));
    }

    /**
     * A row shows its stored time. Cancel in the delete dialog keeps the row; confirm deletes it. A tap on
     * a row's content opens it in TextTransHistoryActivity as a pair already collected.
     */
    @Test
    public void collectScreenDeletesOnlyAfterConfirm() {
        collect("你好", "\nHello", "zh", "en");
        TransCollectActivity screen = Robolectric.buildActivity(TransCollectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_activity_collect);
        // The shown time is the stored millis formatted in the default time zone; it is read back
        // because collect stamps the current time.
        long time = daoSession().loadAll(BaseTextCollectBean.class).get(0).getTime();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)),
                ((TextView) row(list, 0).findViewById(R.id.tv_item_trans_collect_time)).getText().toString());

        click(row(list, 0).findViewById(R.id.ll_item_collect_left_all));
        Intent open = nextStarted();
        assertEquals(TextTransHistoryActivity.class.getName(), open.getComponent().getClassName());
        // All five extras the row passes on: both texts, both codes and the collected flag.
        assertEquals(Arrays.asList("你好", "\nHello", "zh", "en", "1"), Arrays.asList(open.getStringExtra("trans_text"),
                open.getStringExtra("trans_two_text"), open.getStringExtra("language_one"), open.getStringExtra("language_two"),
                open.getStringExtra("isCollect")));
        TextTransHistoryActivity details = Robolectric.buildActivity(TextTransHistoryActivity.class, open).setup().get();
        // Collecting an already collected pair only shows a toast; the count of 1 checked after
        // cancel also shows that no duplicate row was written.
        click(details.findViewById(R.id.iv_activity_trans_college));
        assertEquals("您已经收藏过啦", lastToast());

        click(row(list, 0).findViewById(R.id.iv_item_trans_collect_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog and leaves both the stored row and the list unchanged.
        click(dialog.findViewById(R.id.tv_dialog_mine_change_out_login_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(1, daoSession().loadAll(BaseTextCollectBean.class).size());
        assertTrue(texts(screen).contains("你好"));

        click(row(list, 0).findViewById(R.id.iv_item_trans_collect_delete));
        dialog = ShadowDialog.getLatestDialog();
        // Confirm dismisses the dialog, removes the only row and leaves the list showing its
        // empty-state text.
        click(dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        assertFalse(dialog.isShowing());
        assertEquals(0, daoSession().loadAll(BaseTextCollectBean.class).size());
        assertFalse(texts(screen).contains("你好"));
        assertTrue(texts(screen).contains(screen.getString(R.string.collect_empty)));
    }
}
