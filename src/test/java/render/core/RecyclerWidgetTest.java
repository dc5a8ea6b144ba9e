/*
 * Builds a RecyclerWidget from a JSON template with TemplateEngine under Robolectric, gives it
 * Item objects, and measures and lays it out at 480x800 so that the RecyclerView binds rows the
 * assertions can read. The first test follows one widget through setItems, render, addItems,
 * updateItem and a tap, checking the adapter notifications, the BindCallback and the Listener; the
 * second test builds the widget with data and checks that an item whose type matches no child gets
 * an EmptyHolder.
 */
package render.core;

import static jalverel.engine.Fixtures.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalverel.engine.Fixtures;
import app.template.render.core.node.TemplateNode;
import jalverel.engine.TemplateEngine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerWidgetTest {

    /**
     * Items use this as their type: the hash of "poem", the id given to the View child in both
     * templates. The type 1 used in the second test matches no child.
     */
    private static final int POEM = "poem".hashCode();

    @Test
    public void listShowsRowsFromTemplatesAndHandsOnUpdatesAndClicks() throws Exception {
        Fixtures.registerTypes(RuntimeEnvironment.getApplication());
        TemplateEngine engine = new TemplateEngine(RuntimeEnvironment.getApplication());
        RecyclerWidget list = (RecyclerWidget) (TemplateNode) engine.buildTemplate(new JSONObject("{root:{type:'RecyclerLayout',"
                + "data:{layoutType:'linear'}},children:[{type:'View',id:'poem',data:{text:'${title}',height:'40'}}]}"));
        list.setItems(new ArrayList<>(Arrays.asList(item("A"), item("B"))));
        engine.render(new JSONObject());
        RecyclerView view = list.getView();
        // RecyclerView creates and binds its children only while it is measured and laid out, so
        // child counts and holders are read after this call.
        layout(view);
        assertEquals(2, view.getChildCount());
        assertEquals("B", text(view, 1));

        List<Integer> inserted = new ArrayList<>();
        // This observer is registered after the first layout, so it sees only the later insert.
        // Each call appends start and then count, so one row added after two gives [2, 1].
        view.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(Arrays.asList(start, count));
            }
        });
        Item c = item("C");
        list.addItems(Collections.singletonList(c));
        layout(view);
        assertEquals(3, view.getChildCount());
        assertEquals(Arrays.asList(2, 1), inserted);
        assertEquals("C", text(view, 2));

        List<List<Object>> calls = new ArrayList<>();
        list.setBindCallback(recorder(RecyclerAdapter.BindCallback.class, calls));
        list.updateItem(1, "p");
        layout(view);
        assertEquals(Arrays.asList("onBind", view.findViewHolderForAdapterPosition(1), 1), calls.get(0));

        calls.clear();
        list.setListener(recorder(RecyclerWidget.Listener.class, calls));
        // The row at index 2 holds item C, so a tap on it must report position 2, that row view
        // and C. The calls list was cleared first, so only the click is left in it.
        View row = view.getChildAt(2);
        touch(view, MotionEvent.ACTION_DOWN, row);
        touch(view, MotionEvent.ACTION_UP, row);
        assertEquals(Collections.singletonList(Arrays.asList("onItemClick", 2, row, c)), calls);
    }

    @Test
    public void listBuiltWithDataTakesOwnChildrenAndLeavesUnknownTypesEmpty() throws Exception {
        Fixtures.registerTypes(RuntimeEnvironment.getApplication());
        RecyclerWidget list = (RecyclerWidget) (TemplateNode) new TemplateEngine(RuntimeEnvironment.getApplication()).buildTemplate(
                new JSONObject("{root:{type:'RecyclerLayout',data:{layoutType:'grid'},children:[{type:'View',id:'poem',data:{text:'${title}'}}]}}"),
                new JSONObject(), null);
        list.addItems(Arrays.asList(item("A"), new Item(new JSONObject(), 1)));
        layout(list.getView());
        assertEquals("A", text(list.getView(), 0));
        assertTrue(list.getView().findViewHolderForAdapterPosition(1) instanceof RecyclerAdapter.EmptyHolder);
    }

    private static Item item(String title) throws Exception {
        return new Item(new JSONObject().put("title", title), POEM);
    }

    private static String text(RecyclerView view, int position) {
        // Reads the "text" attribute of the bound template node, not the text of the Android view.
        // The cast fails for an EmptyHolder, and a position with no laid-out holder gives null.
        return ((RecyclerAdapter.ItemHolder) view.findViewHolderForAdapterPosition(position)).getNode().getAttribute("text");
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * getX and getY are relative to the parent, which is the RecyclerView that receives the event,
     * so adding 5 puts the touch just inside the row's top-left corner. A down and an up at the
     * same time make a tap.
     */
    private static void touch(View view, int action, View row) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getX() + 5, row.getY() + 5, 0));
    }
}
