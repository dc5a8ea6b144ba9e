/*
 * Tests the poem screens under Robolectric with the stub poetry server answering from the JSON
 * files in stubs/poetrydata/data. Answers arrive on request threads, so row waits with
 * Screens.waitFor until a title is shown, and idle runs queued main-thread work after clicks. open
 * takes the intent a screen queued and builds that activity from it, tab finds a main-activity
 * fragment's view by class, and poem reads the stub files to build the extra a details screen
 * expects. The last test swaps in a local fake server and restores the stub one when done.
 */
package com.renrovan.hymnbook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.jdjds.sswd.R;
import com.renrovan.hymnbook.Screens;
import com.renrovan.hymnbook.entitys.PoetryEntity;
import com.renrovan.hymnbook.ui.mime.ArticleDetailsActivity;
import com.renrovan.hymnbook.ui.mime.PoetryPresenterImpl;
import com.renrovan.hymnbook.ui.mime.main.MainActivity;
import com.renrovan.hymnbook.ui.mime.main.fra.ThreeMainFragment;
import com.renrovan.hymnbook.ui.mime.main.fra.TwoMainFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PoetryTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the title view's parent as the row; the second lookup cannot miss because the wait
     * ends only once the title is found.
     */
    private static View row(View root, String title) throws InterruptedException {
        Screens.waitFor(() -> Screens.findText(root, title) != null);
        return (View) Screens.findText(root, title).getParent();
    }

    /**
     * Builds and sets up the activity from the very intent that was queued, so its extras reach
     * it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * First fragment of that class; fails with the class name when there is none.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.data_recycle)).getAdapter().getItemCount();
    }

    /**
     * Reads the stub file for a data id and picks one poem by index, giving the entity a details
     * screen receives.
     */
    private static PoetryEntity poem(String dataId, int index) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/poetrydata/data/" + dataId + ".json")), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, PoetryEntity[].class)[index];
    }

    @Test
    public void homeTabListsUnderlinedPoemsAndOpensDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row's second child shows the author line; the body carries one underline span per
        // line, and the first span ends right at the newline.
        View row = row(main.findViewById(android.R.id.content), "劝学诗");
        assertEquals("唐·颜真卿", ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
        Spanned content = (Spanned) ((TextView) row.findViewById(R.id.tv_content)).getText();
        UnderlineSpan[] lines = content.getSpans(0, content.length(), UnderlineSpan.class);
        assertEquals(2, lines.length);
        assertEquals('\n', content.charAt(content.getSpanEnd(lines[0])));
        // Clicking the row queues the details screen with the tapped poem as the serializable data
        // extra.
        row.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("劝学诗", ((PoetryEntity) details.getSerializableExtra("data")).getName());
    }

    @Test
    public void classicsTabPagesListTheirOwnPoemsAndLabelsFollow() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View classics = tab(main, TwoMainFragment.class);
        // Each classics page has its own list: the two rows have different parents, and neither
        // list holds the other page's title.
        View prose = (View) row(classics, "陋室铭").getParent();
        View yuefu = (View) row(classics, "长歌行").getParent();
        assertNull(Screens.findText(prose, "长歌行"));
        assertNull(Screens.findText(yuefu, "陋室铭"));
        ViewPager2 pager = classics.findViewById(R.id.viewpage);
        View one = classics.findViewById(R.id.tv_one);
        View two = classics.findViewById(R.id.tv_two);
        // Selection follows the pager both ways: clicking the second label moves to page 1, and
        // moving the pager back to 0 reselects the first label.
        two.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(two.isSelected() && !one.isSelected());
        pager.setCurrentItem(0);
        idle();
        assertTrue(one.isSelected() && !two.isSelected());
        // After recreate the new activity's classics tab loads its list again.
        row(tab(controller.recreate().get(), TwoMainFragment.class), "长歌行");
    }

    @Test
    public void categoriesTabOpensGroupsAndCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View categories = tab(main, ThreeMainFragment.class);
        // Once the author list is shown, one author opens the list activity with the name in its
        // toolbar and two poems.
        row(categories, "杜甫");
        assertNotNull(Screens.findText(categories, "王维"));
        Screens.findText(categories, "李白").performClick();
        PoetryListActivity group = open(main, PoetryListActivity.class);
        assertEquals("李白", ((TextView) group.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, rows(group));
        assertNotNull(Screens.findText(group.findViewById(R.id.data_recycle), "望庐山瀑布"));

        // A category opens the same list activity; a row there queues the details screen, and the
        // toolbar back button finishes the list.
        Screens.findText(categories, "送别").performClick();
        PoetryListActivity farewell = open(main, PoetryListActivity.class);
        row(farewell.findViewById(R.id.data_recycle), "赠汪伦").performClick();
        assertEquals(2, rows(farewell));
        open(farewell, ArticleDetailsActivity.class);
        farewell.findViewById(R.id.toolbar_back).performClick();
        assertTrue(farewell.isFinishing());
    }

    @Test
    public void detailsShowThePoemAndToggleSections() throws Exception {
        ArticleDetailsActivity details = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                        .putExtra("data", poem("XSLXBQNQ1051545346452500480", 0))).setup().get();
        // Pairs of view id name and expected text, resolved with getIdentifier so one loop checks
        // them all.
        String[][] shown = {{"toolbar_title", "关雎"}, {"tv_title", "关雎"}, {"tv_author", "先秦·诗经·周南"},
                {"tv_content", "关关雎鸠，在河之洲。\n窈窕淑女，君子好逑。"}, {"tv_thought", "以鸟鸣起兴，写对美好姑娘的思慕。"}};
        for (String[] view : shown) {
            int id = details.getResources().getIdentifier(view[0], "id", details.getPackageName());
            assertEquals(view[1], ((TextView) details.findViewById(id)).getText().toString());
        }
        View translation = details.findViewById(R.id.ll_translation);
        View thought = details.findViewById(R.id.ll_thought);
        // The translation starts hidden; rb_two shows it and hides the thought; after rb_four,
        // clicking rb_two again leaves the translation hidden and the thought shown.
        assertEquals(View.GONE, translation.getVisibility());
        details.findViewById(R.id.rb_two).performClick();
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals(View.GONE, thought.getVisibility());
        details.findViewById(R.id.rb_four).performClick();
        details.findViewById(R.id.rb_two).performClick();
        assertEquals(View.GONE, translation.getVisibility());
        assertEquals(View.VISIBLE, thought.getVisibility());
        details.findViewById(R.id.toolbar_back).performClick();
        assertTrue(details.isFinishing());

        // A poem from another stub file, whose author view shows exactly 杜甫.
        ArticleDetailsActivity withAuthor = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent(details, ArticleDetailsActivity.class).putExtra("data", poem("HFGZLKBJ1051231724467662848", 2))).setup().get();
        assertEquals("杜甫", ((TextView) withAuthor.findViewById(R.id.tv_author)).getText().toString());
    }

    @Test
    public void failedAnswersToastOrKeepTheRows() throws Exception {
        // The list starts with two rows from the stub server; every later answer must leave them
        // in place.
        PoetryListActivity list = Robolectric.buildActivity(PoetryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoetryListActivity.class).putExtra("title", "边塞").putExtra("type", "边塞")).setup().get();
        row(list.findViewById(R.id.data_recycle), "出塞");
        // One-element arrays let the handler, running on the server's thread, read the answer the
        // test sets and report the /empty request back.
        String[] answer = new String[1];
        boolean[] emptyAsked = new boolean[1];
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // Once /empty has been asked for, the flag stays set and every later request gets an
            // empty array. Until then SELF in the answer becomes the request's Host header, so a
            // returned URL points back at this server.
            emptyAsked[0] |= exchange.getRequestURI().getPath().equals("/empty");
            byte[] body = (emptyAsked[0] ? "[]" : answer[0].replace("SELF", exchange.getRequestHeaders().getFirst("Host"))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        Screens.pointHost("127.0.0.1:" + fake.getAddress().getPort());
        try {
            // An error code shows its message as a toast; with an empty message a fixed fallback
            // text is toasted instead.
            String[][] cases = {{"{\"code\":40001,\"msg\":\"维护中\"}", "维护中"}, {"{\"code\":40001,\"msg\":\"\"}", "数据请求失败,请重新打开app"}};
            for (String[] failure : cases) {
                answer[0] = failure[0];
                new PoetryPresenterImpl(list).loadPoetryByType("边塞");
                Screens.waitFor(() -> failure[1].equals(ShadowToast.getTextOfLatestToast()));
            }
            // A success answer whose data is a URL back to this server; the list fetched there is
            // empty, and the rows must stay at two.
            answer[0] = "{\"code\":10000,\"msg\":\"\",\"data\":\"http://SELF/empty\"}";
            new PoetryPresenterImpl(list).loadPoetryByType("边塞");
            Screens.waitFor(() -> emptyAsked[0]);
            // Seeing the /empty request only means it was sent; the pause and idle let its answer
            // reach the screen before the count.
            Thread.sleep(100);
            idle();
            assertEquals(2, rows(list));
            // With the host moved to port 1, the test waits until the callback logs under
            // SimpleMyCallBack, then checks the rows were kept.
            Screens.pointHost("127.0.0.1:1");
            new PoetryPresenterImpl(list).loadPoetryByType("边塞");
            Screens.waitFor(() -> !ShadowLog.getLogsForTag("SimpleMyCallBack").isEmpty());
            assertEquals(2, rows(list));
        } finally {
            // Stops the fake and points the host back at the stub server, which startServer reuses
            // rather than recreating.
            fake.stop(0);
            Screens.startServer();
        }
    }
}
