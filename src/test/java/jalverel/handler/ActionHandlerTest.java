/*
 * Tests ActionHandlerFactory, which picks a handler from the widget entry of an action config, and
 * ClickActionHandler, which turns a touch sequence into one listener call. A Fixtures proxy
 * records each listener call as its method name followed by its arguments, so each expected call
 * is a list.
 */
package jalverel.handler;

import static jalverel.engine.Fixtures.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.template.render.core.node.TemplateNode;
import app.template.render.core.widget.ActionListener;
import app.template.render.core.widget.WidgetFactory;
import jalverel.handler.ActionHandler.ActionHandlerFactory;
import render.core.ConfigManager;

import android.content.Context;
import android.view.MotionEvent;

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
public class ActionHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TemplateNode<?> node = new TemplateNode<>(context);
    private final List<List<Object>> calls = new ArrayList<>();

    @Test
    public void tapOnClickHandlerReachesListenerAndDragDoesNot() throws Exception {
        ConfigManager.getInstance().mergeItems(null);
        JSONObject data = new JSONObject("{poem:7}");
        // The name click yields a ClickActionHandler that reports this node and data.
        ActionHandler handler = create("{widget:{name:'click'}}", data);
        assertTrue(handler instanceof ClickActionHandler);
        handler.setListener(recorder(ActionListener.class, calls));

        // Down at x=10 and up at x=24, 14 pixels apart, counts as a tap: the up returns true and
        // the listener gets onAction with node, name and data.
        handler.handleEvent(event(MotionEvent.ACTION_DOWN, 10));
        assertTrue(handler.handleEvent(event(MotionEvent.ACTION_UP, 24)));
        assertEquals(Collections.singletonList(Arrays.asList("onAction", node, "click", data)), calls);

        // A move to x=25 spoils the tap even though the up returns to the start, and an up 30
        // pixels away is no tap either, so no call is added.
        handler.handleEvent(event(MotionEvent.ACTION_DOWN, 10));
        handler.handleEvent(event(MotionEvent.ACTION_MOVE, 25));
        assertFalse(handler.handleEvent(event(MotionEvent.ACTION_UP, 10)));
        handler.handleEvent(event(MotionEvent.ACTION_DOWN, 10));
        handler.handleEvent(event(MotionEvent.ACTION_UP, 40));
        assertEquals(1, calls.size());
    }

    @Test
    public void factoryGivesCustomAndRegisteredHandlersAndNullOtherwise() throws Exception {
        // A custom type fires on the no-argument handleEvent and passes the null data through.
        ActionHandler custom = create("{widget:{name:'share',type:'custom'}}", null);
        custom.setListener(recorder(ActionListener.class, calls));
        assertTrue(custom.handleEvent());
        assertEquals(Arrays.asList("onAction", node, "share", null), calls.get(0));

        // Registering a factory adds the name mine, while click still maps to ClickActionHandler.
        ConfigManager.getInstance().mergeItems(() -> Collections.singletonList(new WidgetFactory() {
            public String getName() {
                return "mine";
            }

            public ActionHandler create(Context c) {
                return new CustomActionHandler(c);
            }
        }));
        assertTrue(create("{widget:{name:'mine'}}", null) instanceof CustomActionHandler);
        assertTrue(create("{widget:{name:'click'}}", null) instanceof ClickActionHandler);

        // A missing node, config or widget entry, or an unknown name, each gives null.
        assertNull(ActionHandlerFactory.create(context, null, new JSONObject("{widget:{name:'click'}}"), null));
        assertNull(ActionHandlerFactory.create(context, node, null, null));
        assertNull(create("{}", null));
        assertNull(create("{widget:{name:'none'}}", null));
    }

    private ActionHandler create(String json, JSONObject data) throws Exception {
        return ActionHandlerFactory.create(context, node, new JSONObject(json), data);
    }

    /**
     * Every event has time 0 and y=10, so only the action and x vary.
     */
    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }
}
