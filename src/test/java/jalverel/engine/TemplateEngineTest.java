/*
 * Tests TemplateEngine on one small document: a Box root with two View children whose text holds
 * expressions, and one child of an unregistered type. setUp registers the test widget types
 * through Fixtures and records every RenderListener call as its method name and arguments. The
 * tests cover building a tree, dropping unknown types, and rendering and refreshing against new
 * data.
 */
package jalverel.engine;

import static jalverel.engine.Fixtures.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.template.render.core.node.ContainerNode;
import app.template.render.core.node.TemplateNode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateEngineTest {

    /**
     * Lenient JSON that org.json accepts, with unquoted keys and single quotes; the first text
     * doubles n, the third reads a string from the extras' i18n tree.
     */
    private static final String DOC = "{root:{type:'Box',id:'root',children:["
            + "{type:'View',id:'a',data:{text:'${n * 2} pts'}},{type:'Nope',id:'b'},"
            + "{type:'View',id:'c',data:{text:'${xNode.i18n.zh.hi}'}}]}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<List<Object>> calls = new ArrayList<>();
    private final TemplateEngine engine = new TemplateEngine(context);

    @Before
    public void setUp() {
        Fixtures.registerTypes(context);
        engine.setRenderListener(recorder(RenderListener.class, calls));
    }

    @Test
    public void buildMakesTreeWithResolvedAttributesAndBindingData() throws Exception {
        // With n=21 the first text resolves to 42 pts, held both as the attribute and in the
        // binding data.
        ContainerNode<?> root = (ContainerNode<?>) engine.buildTemplate(new JSONObject(DOC), new JSONObject("{n:21}"), null);

        List<TemplateNode> children = root.getChildren();
        assertEquals(3, children.size());
        TemplateNode a = children.get(0);
        assertEquals("42 pts", a.getAttribute("text"));
        assertEquals("42 pts", a.getBindingData().getString("text"));
        assertSame(a.getView(), ((ViewGroup) root.getView()).getChildAt(0));
        // In this build the unknown type still yields a node reported as View, its name is
        // recorded as missing, and the listener gets only the two build calls, with no arguments.
        assertEquals("View", children.get(1).getWidgetType());
        assertEquals(Collections.singletonList("Nope"), engine.getMissingWidgetNames());
        assertEquals(Arrays.asList(Collections.singletonList("onBuildStarted"), Collections.singletonList("onBuildFinished")), calls);
    }

    @Test
    public void createViewDropsAndRecordsUnknownTypes() throws Exception {
        // Here, after a template source is set, the one-argument build drops the unknown child,
        // leaving a and c.
        engine.setTemplateSource("t", () -> new JSONObject());
        ContainerNode<?> root = (ContainerNode<?>) engine.buildTemplate(new JSONObject(DOC));
        assertEquals(2, root.getChildren().size());
        assertEquals("c", root.getChildren().get(1).getNodeId());

        // Missing names accumulate in order across calls; a root of unknown type, or one with no
        // type, builds nothing.
        assertNull(engine.buildView(new TemplateDocument.DocumentNode(new JSONObject("{type:'Gone'}"))));
        assertEquals(Arrays.asList("Nope", "Gone"), engine.getMissingWidgetNames());
        assertNull(engine.buildTemplate(new JSONObject("{root:{type:'Gone'}}")));
        assertNull(engine.buildTemplate(new JSONObject("{root:{id:'x'}}"), new JSONObject(), null));
    }

    @Test
    public void renderResolvesAgainstNewDataAndI18n() throws Exception {
        JSONObject extras = new JSONObject("{i18n:{zh:{hi:'你好'}}}");
        TemplateNode<View> root = engine.buildTemplate(new JSONObject(DOC), new JSONObject("{n:1}"), extras);
        // Clearing drops the build calls so only render's calls are checked.
        calls.clear();
        JSONObject data = new JSONObject("{n:5}");

        // render resolves every expression against the new data: n=5 gives 10 pts, and the i18n
        // path reads the extras passed at build time. The second listener call carries an
        // ActionEvent of type 0 for the root.
        engine.render(data);
        List<TemplateNode> children = ((ContainerNode) root).getChildren();
        assertEquals("10 pts", children.get(0).getAttribute("text"));
        assertEquals("你好", children.get(2).getAttribute("text"));
        assertSame(data, children.get(0).getRuntimeData());
        assertEquals("onRenderStart", calls.get(0).get(0));
        ActionEvent event = (ActionEvent) calls.get(1).get(1);
        assertEquals(0, event.getType());
        assertSame(root, event.getNode());

        // refreshViewData reads the same data object, so changing n to 7 gives 14 pts without
        // passing new data.
        data.put("n", 7);
        engine.refreshViewData(root);
        assertEquals("14 pts", children.get(0).getAttribute("text"));
    }
}
