package jalverel.engine;

import app.template.render.core.node.ContainerNode;
import app.template.render.core.node.TemplateNode;
import render.core.ConfigManager;
import render.core.RecyclerWidget;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Shared by the template tests: widget types and a listener that records its calls. */
public final class Fixtures {

    /** The caller's widget types: the plain "View", a "Box" container and "RecyclerLayout". */
    public static void registerTypes(Context context) {
        ConfigManager.getInstance().init(context, () -> Arrays.asList(type("View", TemplateNode::new),
                type("Box", ContainerNode::new), type("RecyclerLayout", RecyclerWidget::new)), null);
    }

    private static ItemData type(String name, Function<Context, TemplateNode> make) {
        return new ItemData(name) {
            @Override
            public TemplateNode createNode(Context context) {
                return make.apply(context);
            }
        };
    }

    /** Each call is recorded as its method name followed by its arguments. */
    public static <T> T recorder(Class<T> type, List<List<Object>> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            calls.add(call);
            return null;
        }));
    }
}
