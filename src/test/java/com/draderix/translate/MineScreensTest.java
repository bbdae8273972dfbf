/*
 * Checks navigation from the Mine tab and its linked screens under Robolectric. Each check clicks
 * a view and then inspects either the next started intent or whether the clicked screen is
 * finishing, so targets are never actually launched. Before every test the back end is started and
 * told to answer, and after it the back end is reset. Agreement screens are checked through the
 * asset their WebView last loaded, and static pages by finding their title string among the
 * screen's texts.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.nextStarted;
import static com.draderix.translate.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.draderix.translate.ui.main.activity.MainActivity;
import com.draderix.translate.ui.main.activity.TextVisibleActivity;
import com.draderix.translate.ui.main.activity.TransCollectActivity;
import com.draderix.translate.ui.main.activity.ocr.OcrCarCardActivity;
import com.draderix.translate.ui.main.activity.ocr.OcrCompanyActivity;
import com.draderix.translate.ui.main.activity.ocr.OcrHukouActivity;
import com.draderix.translate.ui.main.activity.ocr.OcrPassportActivity;
import com.draderix.translate.ui.mine.activity.ContactActivity;
import com.draderix.translate.ui.mine.activity.ForgetPasswordActivity;
import com.draderix.translate.ui.mine.activity.LoginActivity;
import com.draderix.translate.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.translate.ui.mine.activity.RegisterActivity;
import com.draderix.translate.ui.mine.activity.UserFileWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The Mine tab's screens and the static pages. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.backendAnswering(null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.backendReset();
    }

    /** The Mine tab's entries, login's links and the back buttons (numeric ids from the Kotlin code) that close each screen. */
    @Test
    public void mineScreensNavigateAndClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entries below live in the Mine tab's fragment, so that tab is selected first.
        click(main.findViewById(R.id.rl_main_menu_three));
        // Each opens call checks only the intent started by its own click, in the order the clicks
        // happen.
        opens(main, R.id.tv_fragment_mine_login, LoginActivity.class);
        opens(main, R.id.tv_fragment_mine_collect, TransCollectActivity.class);
        opens(main, R.id.tv_fragment_mine_contact, ContactActivity.class);
        opens(main, R.id.tv_fragment_mine_user_web, UserFileWebActivity.class);
        opens(main, R.id.tv_fragment_mine_private_web, PrivateFileWebActivity.class);

        // Robolectric records started activities without launching them, so the login screen is
        // built directly to test its own links.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        opens(login, R.id.tv_activity_login_forget_password, ForgetPasswordActivity.class);
        opens(login, R.id.iv_activity_login_enter_reg, RegisterActivity.class);
        opens(login, R.id.tv_activity_login_user_web, UserFileWebActivity.class);
        opens(login, R.id.tv_activity_login_private_web, PrivateFileWebActivity.class);
        // closes fails with the screen's simple class name when the back view does not finish the
        // activity.
        closes(login, 2131231038);

        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        opens(register, R.id.tv_activity_register_user_web, UserFileWebActivity.class);
        opens(register, R.id.tv_activity_register_private_web, PrivateFileWebActivity.class);
        closes(register, 2131231042);

        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        opens(forget, R.id.tv_activity_forget_password_user_web, UserFileWebActivity.class);
        opens(forget, R.id.tv_activity_forget_password_private_web, PrivateFileWebActivity.class);
        closes(forget, 2131231035);

        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The contact screen is identified by its title string among all texts on screen.
        assertTrue(texts(contact).contains(contact.getString(R.string.contact_title)));
        closes(contact, R.id.iv_title_back);
    }

    /** Each agreement screen loads its page from the assets and closes with its back text. */
    @Test
    public void agreementScreensShowTheirPages() throws Exception {
        agreement(UserFileWebActivity.class, R.id.web_activity_user_file, R.id.tv_activity_user_file_web_back, "用户协议");
        agreement(PrivateFileWebActivity.class, R.id.web_activity_private_file, R.id.tv_activity_private_file_web_back, "隐私政策");
    }

    /** TextVisibleActivity and the four Ocr*Activity show their titles. */
    @Test
    public void staticPagesShowTheirLayouts() {
        shows(TextVisibleActivity.class, R.string.text_visible_title);
        shows(OcrCarCardActivity.class, R.string.ocr_car_card_title);
        shows(OcrCompanyActivity.class, R.string.ocr_company_title);
        shows(OcrHukouActivity.class, R.string.ocr_hukou_title);
        shows(OcrPassportActivity.class, R.string.ocr_pass_port_title);
    }

    private static void agreement(Class<? extends Activity> type, int web, int back, String title) throws Exception {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        String url = shadowOf((WebView) screen.findViewById(web)).getLastLoadedUrl();
        String asset = url.substring("file:///android_asset/".length());
        try (InputStream in = screen.getAssets().open(asset)) {
            // The page must carry the title as its h1 heading, so a screen that loads the other
            // agreement fails here.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        closes(screen, back);
    }

    private static void shows(Class<? extends Activity> type, int title) {
        Activity page = Robolectric.buildActivity(type).setup().get();
        // The assertion message is the activity's simple name, so a failure names the page that
        // lacks its title.
        assertTrue(type.getSimpleName(), texts(page).contains(page.getString(title)));
    }

    private static void opens(Activity from, int id, Class<? extends Activity> expected) {
        click(from.findViewById(id));
        // Only the component's class name is compared; extras and flags of the started intent are
        // not checked.
        assertEquals(expected.getName(), nextStarted().getComponent().getClassName());
    }

    private static void closes(Activity screen, int back) {
        click(screen.findViewById(back));
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }
}
