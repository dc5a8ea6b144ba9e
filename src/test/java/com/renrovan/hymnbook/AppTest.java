/*
 * Drives the app under Robolectric against the stub poetry server: the launcher's consent dialog,
 * the main activity's bottom tabs, and the mine tab. Clicks go through Screens, which finds views
 * by their shown text and idles the main looper afterwards. Each started screen is checked from
 * the intent Robolectric queued, not by running it. Stored choices, consent and the
 * personalisation switch, are checked by building a second activity and seeing what it reads back.
 */
package com.renrovan.hymnbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager2.widget.ViewPager2;

import com.jdjds.sswd.R;
import com.renrovan.hymnbook.common.App;
import com.renrovan.hymnbook.ui.mime.launcher.LauncherActivity;
import com.renrovan.hymnbook.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * startServer creates the server only once; each later call just points the host at it again.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /**
     * Takes the next queued started intent and checks its target class; if nothing was started the
     * intent is null and the call throws.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Both policy pages open the same activity; they differ in the type extra and in which extra
     * key carries the URL.
     */
    private static void assertPolicy(Intent intent, String type, String key, String url) {
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals("古文典籍", intent.getStringExtra("replayAppName"));
        assertEquals(url, intent.getStringExtra(key));
    }

    @Test
    public void firstLaunchAsksConsentAndLaterLaunchesGoStraightOn() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View consent = dialog.getWindow().getDecorView();
        Screens.click(consent, "《隐私政策》");
        Intent privacy = next(launcher, UserPrivacyOrAgreementActivity.class);
        assertPolicy(privacy, "privacy", "app_privacy", App.privacyUrl);
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
        Screens.click(consent, "《用户协议》");
        assertPolicy(next(launcher, UserPrivacyOrAgreementActivity.class), "agreement", "app_terms", App.termsUrl);
        // Opening either policy page leaves the launcher running; only the consent answer finishes
        // it.
        assertFalse(launcher.isFinishing());

        Screens.click(consent, "同意");
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(launcher));
        next(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());

        // A second launch reads the stored consent, so no new dialog appears and the latest dialog
        // is still the first one.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void decliningConsentEndsTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(launcher.isFinishing());
        // Declining stores no consent and starts no other screen.
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(launcher));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void bottomButtonsSwitchPagesAndFollowThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        // Going from the last button back to the first means every click moves the pager off its
        // current page, starting from page 0; idling runs the posted page change before the check.
        for (int page = buttons.length - 1; page >= 0; page--) {
            main.findViewById(buttons[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // The reverse direction: moving the pager checks the matching button and unchecks the
        // first.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) main.findViewById(R.id.rb_three)).isChecked());
        assertFalse(((CompoundButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void mineTabStoresPersonalisationAndOpensItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompoundButton gxh = main.findViewById(R.id.st_gxh);
        // The switch starts on; after one click a freshly built activity shows it off, so the
        // choice was stored and not just drawn.
        assertTrue(gxh.isChecked());
        gxh.performClick();
        MainActivity remade = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(((CompoundButton) remade.findViewById(R.id.st_gxh)).isChecked());

        // Each mine row starts its own page, and the privacy row also passes the channel.
        remade.findViewById(R.id.ll_mine_about_us).performClick();
        next(remade, AboutActivity.class);
        remade.findViewById(R.id.ll_mine_message).performClick();
        next(remade, FeedbackActivity.class);
        remade.findViewById(R.id.ll_mine_tiaokuan).performClick();
        assertPolicy(next(remade, UserPrivacyOrAgreementActivity.class), "agreement", "app_terms", App.termsUrl);
        remade.findViewById(R.id.ll_mine_yinsi).performClick();
        Intent privacy = next(remade, UserPrivacyOrAgreementActivity.class);
        assertPolicy(privacy, "privacy", "app_privacy", App.privacyUrl);
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
    }
}
