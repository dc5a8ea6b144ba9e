package app.template.render.core.node;

import app.template.render.core.widget.I18nHelper;
import jalverel.engine.EventDispatcher;
import jalverel.engine.RenderListener;
import jalverel.engine.ResourceProvider;
import jalverel.engine.TemplateDataSource;
import jalverel.engine.TemplateDocument.DocumentNode;
import jalverel.engine.ViewCallback;
import lib.ui.template.render.util.DimenUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One node of a template tree, holding its view. As a widget type of its own it is the plain
 * "View" node. data holds the attribute templates; attributes hold their values resolved against
 * the data.
 */
public class TemplateNode<T extends View> {

    protected Context context;
    protected T view;
    protected ViewCallback viewCallback;
    protected EventDispatcher dispatcher;
    protected ResourceProvider resourceProvider;

    private String nodeId;
    private String widgetType;
    private JSONObject data;
    private JSONObject runtimeData;
    private final Map<String, String> attributes = new HashMap<>();
    private DocumentNode documentNode;
    private TemplateDataSource dataSource;
    private ContainerNode parentContainer;
    private JSONObject bindingData;
    private JSONObject documentInfo;
    private I18nHelper i18n;
    private RenderListener renderListener;
    private ViewGroup.LayoutParams layoutParams;
    private boolean layoutEnabled;
    private boolean attached;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    @SuppressWarnings("unchecked")
    public TemplateNode(Context context) {
        this.context = context;
        this.view = (T) createView();
    }

    public View createView() {
        return new View(context);
    }

    public T getView() {
        return view;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    /** The key that names this node as an item template: its node id. */
    public String getKey() {
        return nodeId;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    /** Takes the runtime data the attributes are bound to. */
    public void applyData(JSONObject runtimeData) {
        this.runtimeData = runtimeData;
    }

    public JSONObject getRuntimeData() {
        return runtimeData;
    }

    /** Sets a resolved attribute; a numeric width or height (dp) sizes the node. */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
        if ("width".equals(name)) {
            width = dimen(value, width);
        } else if ("height".equals(name)) {
            height = dimen(value, height);
        }
    }

    private int dimen(String value, int fallback) {
        try {
            return (int) DimenUtils.dp(context, Float.parseFloat(value));
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setDocumentNode(DocumentNode documentNode) {
        this.documentNode = documentNode;
    }

    /** The document node this node was built from, which is its item template. */
    public DocumentNode getSpec() {
        return documentNode;
    }

    public void setDataSource(TemplateDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setParentContainer(ContainerNode parentContainer) {
        this.parentContainer = parentContainer;
    }

    public ContainerNode getContainer() {
        return parentContainer;
    }

    public void setBindingData(JSONObject bindingData) {
        this.bindingData = bindingData;
    }

    public JSONObject getBindingData() {
        return bindingData;
    }

    public void setDocumentInfo(JSONObject documentInfo) {
        this.documentInfo = documentInfo;
    }

    /** The helper gets this node's i18n data from the document info's "i18n" entry. */
    public void setI18nHelper(I18nHelper i18n) {
        this.i18n = i18n;
        if (i18n != null && documentInfo != null) {
            i18n.setI18nData(documentInfo.optJSONObject("i18n"));
        }
    }

    public boolean hasI18n() {
        return i18n != null;
    }

    public I18nHelper getI18n() {
        return i18n;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setDispatcher(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutEnabled(boolean layoutEnabled) {
        this.layoutEnabled = layoutEnabled;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAddable() {
        return true;
    }

    void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Where a parent inserts this node; -1 appends. */
    public int getAddPosition() {
        return -1;
    }

    /** Called once the node is bound; with layout enabled the layout params reach the view. */
    public void onBind() {
        if (layoutEnabled && layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }
    }
}
