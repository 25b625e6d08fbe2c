/*
 * Checks the way into the app and its main screen. It covers the launcher's agreement dialog and
 * where each of its links and buttons leads, the two-way link between the bottom radio buttons and
 * the ViewPager2 pages, and the switch and rows of the last tab together with the feedback screen.
 * Started activities are read with Harness.next. The agreement state is read back through
 * AgreementUtils, so each test sees what a later start would find.
 */
package com.evvonex.anime;

import static com.evvonex.anime.Harness.click;
import static com.evvonex.anime.Harness.clickText;
import static com.evvonex.anime.Harness.next;
import static com.evvonex.anime.Harness.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.viewpager2.widget.ViewPager2;

import com.evvonex.anime.common.App;
import com.evvonex.anime.ui.mime.launcher.LauncherActivity;
import com.evvonex.anime.ui.mime.main.MainActivity;
import com.evvonex.anime.ui.mime.main.fra.MyMainFragment;
import com.evvonex.anime.ui.mime.main.fra.OneMainFragment;
import com.evvonex.anime.ui.mime.main.fra.ThreeMainFragment;
import com.evvonex.anime.ui.mime.main.fra.TwoMainFragment;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperCollectionActivity;
import com.ning.heibaid.R;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.AgreementUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start with its agreement, the main tabs and the "my" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.serve();
    }

    @After
    public void tearDown() throws Exception {
        Harness.reset();
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensMain() {
        // On a first start the launcher shows the agreement dialog. Its two link texts open the
        // same UserPrivacyOrAgreementActivity, told apart only by the type extra, privacy or
        // agreement, and both pass the app channel.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), "《隐私政策》");
        Intent privacy = next(launcher);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
        clickText(dialog.getWindow().getDecorView(), "《用户协议》");
        assertEquals("agreement", next(launcher).getStringExtra("type"));

        // Agreeing starts MainActivity, finishes the launcher and records the agreement.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(AgreementUtils.isAgreed(launcher));

        LauncherActivity later = Robolectric.setupActivity(LauncherActivity.class);
        // ShadowDialog is not reset within this test, so a count of one means the second launcher
        // showed no dialog of its own and went straight to MainActivity.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(later).getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The negative button finishes the launcher without starting any activity and leaves the
        // agreement unrecorded.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
        assertNull(next(launcher));
        assertFalse(AgreementUtils.isAgreed(launcher));
    }

    @Test
    public void bottomButtonsShowTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        Class<?>[] pages = {OneMainFragment.class, TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class};
        // Buttons are clicked from last to first, so every click, the one for rb_one included,
        // moves the pager off another page rather than re-selecting page 0. Button i must bring up
        // page i, and that page must be the matching fragment class.
        for (int i = buttons.length - 1; i >= 0; i--) {
            click(main.findViewById(buttons[i]));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], page(main, i).getClass());
        }
        // The link also works the other way: moving the pager to 2 checks rb_three.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_three)).isChecked());
    }

    @Test
    public void myTabKeepsItsSwitchAndOpensItsRows() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Switch personalized = main.findViewById(R.id.st_gxh);
        // A freshly created MainActivity shows the flipped value, so the switch state is kept
        // beyond the activity and not only in the view.
        boolean was = personalized.isChecked();
        click(personalized);
        assertEquals(!was, ((Switch) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.st_gxh)).isChecked());

        // Each row holds a view id, the activity it must start and the expected type extra, which
        // is null where none is sent. getStringExtra returns null for a missing extra, so the null
        // rows also check that no type is passed.
        Object[][] rows = {{R.id.ll_mine_sc, WallpaperCollectionActivity.class, null}, {R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class, "agreement"},
                {R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class, "privacy"}, {R.id.ll_mine_about_us, AboutActivity.class, null}, {R.id.ll_mine_message, FeedbackActivity.class, null}};
        for (Object[] row : rows) {
            click(main.findViewById((int) row[0]));
            Intent opened = next(main);
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            assertEquals(row[2], opened.getStringExtra("type"));
        }

        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // With the field empty, submit only shows a toast and keeps the screen open. After text is
        // entered into the first EditText found in the window, submit thanks the user and
        // finishes.
        clickText(feedback.getWindow().getDecorView(), "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        Harness.first(feedback.getWindow().getDecorView(), EditText.class).setText("壁纸很好看");
        clickText(feedback.getWindow().getDecorView(), "提交");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
