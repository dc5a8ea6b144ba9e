/*
 * Builds a tree of TemplateNode views from a JSON template document and keeps it bound to JSON
 * data. Each build creates a TemplateDocument and walks its nodes recursively through createView
 * or createViewWithFallback. These look up a factory per widget type in ItemCache, resolve every
 * attribute string against dataJson and attach children to container nodes. bindViewData and
 * bindData then walk the built tree again to re-resolve attributes, wire the callback, dispatcher
 * and resource provider, and apply new data. dataJson, templateDocument and rootNode are shared by
 * all of these calls, so attributes resolve against whatever dataJson holds at that moment.
 */
package jalverel.engine;

import app.template.render.core.widget.I18nHelper;
import app.template.render.core.node.ContainerNode;
import app.template.render.core.node.ContainerNode.NodeBinder;
import app.template.render.core.node.TemplateNode;
import app.template.render.core.util.StringResolver;
import jalverel.engine.TemplateDocument.DocumentNode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TemplateEngine {

    private Context context;
    private TemplateDocument templateDocument;
    /**
     * Data that node ids and attribute strings are resolved against; it is replaced by
     * setTemplateSource, the three-argument buildTemplate and render, and addI18nData adds an
     * xNode key to it.
     */
    private JSONObject dataJson;
    private JSONObject globalData;
    /**
     * Each completed createView or createViewWithFallback call overwrites this, and the build
     * methods then reset it to the outermost result.
     */
    private TemplateNode<View> rootNode;
    /**
     * When set through setDispatcher this is always an EventDispatcherImpl wrapper, which lets the
     * build methods push document info into it.
     */
    private EventDispatcher dispatcher;
    private ViewCallback viewCallback;
    private ResourceProvider resourceProvider;
    private TemplateDataSource dataSource;

    private String templateName;
    private I18nHelper i18nHelper;
    private boolean cacheEnabled = true;
    private boolean debugEnabled = false;

    /**
     * Set to true when a node's widget type has no registered factory; nothing in this class sets
     * it back.
     */
    private boolean missingWidget;
    /**
     * One entry per failing node, so a type that is missing twice appears twice; the list is
     * created on the first miss and kept across builds.
     */
    private List<String> missingWidgetNames;

    public TemplateEngine(Context context) {
        this.context = context;
    }

    /**
     * Wraps the given dispatcher and copies the engine's global data and its cache and debug flags
     * into the wrapper as they are at this call.
     */
    public void setDispatcher(EventDispatcher dispatcher) {
        EventDispatcherImpl eventDispatcherImpl = new EventDispatcherImpl(dispatcher);
        eventDispatcherImpl.setGlobalData(globalData);
        eventDispatcherImpl.setCacheEnabled(cacheEnabled);
        eventDispatcherImpl.setDebugEnabled(debugEnabled);
        // Before any build there is no document yet; each buildTemplate call pushes the document
        // info into the wrapper itself.
        if (templateDocument != null) {
            eventDispatcherImpl.setDocumentInfo(templateDocument.getDocumentInfo());
        }
        this.dispatcher = eventDispatcherImpl;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setTemplateSource(String name, TemplateDataSource dataSource) {
        this.dataSource = dataSource;
        this.templateName = name;
        // A null source clears dataSource but leaves the previous dataJson in place; otherwise
        // dataJson takes the object getData returns now, and this class does not call getData
        // again.
        if (dataSource != null) {
            this.dataJson = dataSource.getData();
        }
    }

    /**
     * Builds one node and, recursively, its subtree. It returns null for an invalid document node,
     * an unregistered widget type or a factory that yields no node, and a null result drops that
     * whole subtree from its parent.
     */
    public TemplateNode<View> createView(DocumentNode documentNode, TemplateNode<View> parentNode) {
        if (!TemplateDocument.isValid(documentNode)) {
            return null;
        }

        String type = documentNode.getWidgetType();
        // A type without a factory is recorded as missing and its subtree is skipped;
        // createViewWithFallback substitutes View instead.
        ItemData itemData = ItemCache.getItem(type);
        if (itemData == null) {
            this.missingWidget = true;
            if (missingWidgetNames == null) {
                missingWidgetNames = new ArrayList<>();
            }
            this.missingWidgetNames.add(type);
            return null;
        }

        TemplateNode<View> component = itemData.createNode(context);
        if (component == null) {
            return null;
        }

        // The node id may itself be a template string, so it is resolved against dataJson just
        // like the attributes.
        component.setNodeId(StringResolver.resolve(documentNode.getNodeId(), dataJson));
        component.setWidgetType(type);
        component.setData(documentNode.getData());
        component.setDocumentNode(documentNode);
        component.setDataSource(dataSource);
        
        // Only a ContainerNode parent supplies a binder; a root built with a null parent gets its
        // attributes but no binding data.
        NodeBinder binder=null;
        if (parentNode instanceof ContainerNode){
        	ContainerNode parent=(ContainerNode)parentNode;
        	component.setParentContainer(parent);
        	binder=parent.createBinder();
        }

        // Each raw attribute is resolved against the current dataJson, set on the node and fed to
        // the parent's binder, so the parent collects binding data for this child from the same
        // values.
        Iterator<String> iterator = documentNode.getData().keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String attr = documentNode.getData().optString(key);
            String value = StringResolver.resolve(attr, dataJson);
            component.setAttribute(key, value);
            if (binder != null) {
                binder.bind(context, key, value);
            }
        }

        // Containers with document children build each child recursively; a container with no
        // children takes the else branch and returns early.
        if (component instanceof ContainerNode) {
            List<DocumentNode> children = documentNode.getChildren();
            if (children != null && children.size() > 0) {
                // A Swiper with more than one child is only logged; all of its children are still
                // built and added.
                if (TextUtils.equals(component.getWidgetType(), "Swiper")) {
                    if (children.size() != 1) {
                        Log.e("JalveRelEngine", "Swiper must be only one widget");
                    }
                }
                // Children whose build returned null or whose isAddable is false are left out; the
                // rest are appended in document order.
                for (DocumentNode item : children) {
                    TemplateNode<View> child = createView(item, component);
                    if (child == null) {
                        continue;
                    }
                    if (!child.isAddable()) {
                        continue;
                    }
                    ((ContainerNode) component).addChild(child);
                }
            } else {
            	// An empty RecyclerLayout is filled from the document-level child node list
            	// instead, which needs templateDocument to have been created by a build; an empty
            	// container of any other type stays empty.
            	if (TextUtils.equals(component.getWidgetType(), "RecyclerLayout")) {
                    // Each of these nodes gets this container as its parent, so each gets its own
                    // binder from it.
                    List<DocumentNode> childDocumentNodes = templateDocument.getChildNodes();
                    if (childDocumentNodes != null && childDocumentNodes.size() > 0) {
                        for (DocumentNode item : childDocumentNodes) {
                        	TemplateNode<View> child = createView(item, component);
                            if (child == null) {
                                continue;
                            }
                            if (!child.isAddable()) {
                                continue;
                            }
                            ((ContainerNode) component).addChild(child);
                        }
                    }
                }
                // Empty containers return here, before the setBindingData call and the rootNode
                // update that the other paths reach.
                return component;
            }
        }
        

        // For a container with children this runs after its whole subtree is built, whereas
        // createViewWithFallback applies binding data before building children.
        if (binder != null) {
        	//update the data-binding to the view
            component.setBindingData(binder.getBindingData());
        }
        

        // Leaf nodes and containers that had children reach this line; children finish first, so
        // the outermost call writes rootNode last.
        rootNode = component;
        return component;
    }

    /**
     * Builds like createView, but it replaces an unregistered type with the View widget so the
     * node still appears, and it also gives each node the document extras and the I18n helper.
     */
    public TemplateNode<View> createViewWithFallback(DocumentNode documentNode, TemplateNode<View> parent) {
        if (!TemplateDocument.isValid(documentNode)) {
            return null;
        }

        String type = documentNode.getWidgetType();
        ItemData itemData = ItemCache.getItem(type);

        if (itemData == null) {
            missingWidget = true;

            if (missingWidgetNames == null) {
                missingWidgetNames = new ArrayList<>();
            }

            missingWidgetNames.add(type);
            // The document node itself is rewritten to View, so a later build from the same
            // document creates a View directly without recording the type as missing again.
            type = "View";
            documentNode.setWidgetType(type);
            itemData = ItemCache.getItem(type);

            // If even View has no factory, the node and its subtree are dropped, though the
            // original type has already been recorded as missing.
            if (itemData == null) {
                return null;
            }
        }

        TemplateNode<View> component = itemData.createNode(context);

        if (component == null) {
            return null;
        }

        // 先设置所有属性
        JSONObject data = documentNode.getData();
        component.setNodeId(StringResolver.resolve(documentNode.getNodeId(), dataJson));
        component.setWidgetType(type);
        component.setData(data);
        component.setDocumentNode(documentNode);
        // This needs templateDocument to be set, as the three-argument buildTemplate does before
        // calling this method.
        component.setDocumentInfo(templateDocument.getExtras());
        // 设置数据源
        component.setDataSource(dataSource);
        // 设置 I18n Helper
        component.setI18nHelper(i18nHelper);
        Iterator<String> iterator = data.keys();
        NodeBinder binder = null;
        if (parent instanceof ContainerNode) {
            ContainerNode containerNode = (ContainerNode) parent;
            binder = containerNode.createBinder();
            // 设置 parent container
            component.setParentContainer(containerNode);
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            String attr = data.optString(key);
            String value = StringResolver.resolve(attr, dataJson);
            component.setAttribute(key, value);

            if (binder != null) {
                binder.bind(context, key, value);
            }
        }

        // Here binding data is applied before any child is built.
        if (binder != null) {
            component.setBindingData(binder.getBindingData());
        }

        // 再添加子节点
        if (component instanceof ContainerNode) {
            List<DocumentNode> children = documentNode.getChildren();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(component.getWidgetType(), "Swiper")) {
                    if (children.size() != 1) {
                        Log.e("JalveRelEngine", "Swiper must be only one widget");
                    }
                }
                for (DocumentNode child : children) {
                    TemplateNode<View> childComponent = createViewWithFallback(child, component);

                    if (childComponent == null) {
                        continue;
                    }
                    // A child is added at its own getAddPosition only when it is not already
                    // attached, so a node that attached itself during its build is not added
                    // twice; isAddable is not consulted on this path.
                    if (!childComponent.isAttached()) {
                        ((ContainerNode) component).addChild(childComponent, childComponent.getAddPosition());
                    }
                }
            } else {
                // This branch follows createView: document-level child nodes are appended at the
                // end, and isAddable is checked.
                if (TextUtils.equals(component.getWidgetType(), "RecyclerLayout")) {
                    List<DocumentNode> childDocumentNodes = templateDocument.getChildNodes();

                    if (childDocumentNodes != null && childDocumentNodes.size() > 0) {
                        for (DocumentNode item : childDocumentNodes) {
                            TemplateNode<View> childComponent = createViewWithFallback(item, component);

                            if (childComponent == null) {
                                continue;
                            }

                            if (!childComponent.isAddable()) {
                                continue;
                            }

                            ((ContainerNode) component).addChild(childComponent);
                        }
                    }
                }
                // Empty containers return here without updating rootNode.
                return component;
            }
        }

        rootNode = component;
        return component;
    }

    /**
     * Builds through createView from a null parent, but it fires no listener callbacks and does
     * not run bindViewData; templateDocument is not replaced, so an empty RecyclerLayout reads the
     * child nodes of the last built document.
     */
    public TemplateNode<View> buildView(DocumentNode documentNode) {
        rootNode = createView(documentNode, null);
        return rootNode;
    }

    /**
     * Re-resolves every attribute in the subtree against the current dataJson and feeds the values
     * to the parent's binder again, visiting each node before its children.
     */
    public void refreshViewData(TemplateNode<View> component) {
        if (component == null) {
            return;
        }

        // A node without a container is skipped here, yet its children are still visited below.
        ContainerNode parent = component.getContainer();
        if (parent != null) {
            NodeBinder binder = parent.createBinder();
            Iterator<String> iterator = component.getData().keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String attr = component.getData().optString(key);
                String value = StringResolver.resolve(attr, dataJson);
                component.setAttribute(key, value);
                binder.bind(context, key, value);
            }
            component.setBindingData(binder.getBindingData());
        }

        if (component instanceof ContainerNode) {
            List<TemplateNode<View>> list = ((ContainerNode) component).getChildren();
            if (list != null && list.size() > 0) {
                for (TemplateNode<View> item : list) {
                    refreshViewData(item);
                }
            }
        }
    }

    /**
     * Passes the same data object to applyData on every node of the subtree, parent before
     * children; unlike refreshViewData, it does not touch attributes or dataJson.
     */
    public void bindData(TemplateNode<View> component, JSONObject data) {
        if (component == null) {
            return;
        }

        if (component instanceof ContainerNode) {
            component.applyData(data);
            List<TemplateNode<View>> list = ((ContainerNode) component).getChildren();
            if (list != null && list.size() > 0) {
                for (TemplateNode<View> item : list) {
                    bindData(item, data);
                }
            }
        } else {
            component.applyData(data);
        }
    }

    /**
     * Resolves attributes, wires callback, dispatcher and resources, then recurses. Children
     * finish before their parent's binding data and onBind are applied.
     */
    private void bindViewData(TemplateNode<View> component) {

        if (component == null) {
            return;
        }
        JSONObject data = component.getData();
        Iterator<String> iterator = data.keys();
        ContainerNode parent = component.getContainer();
        NodeBinder binder = null;
        if (parent != null) {
            binder = parent.createBinder();
        }

        // The node's i18n data is written into dataJson under xNode before its attributes are
        // resolved, and it stays there for later nodes until another node with i18n data replaces
        // it.
        addI18nData(component);

        while (iterator.hasNext()) {
            String key = iterator.next();
            String attr = data.optString(key);
            String value = StringResolver.resolve(attr, dataJson);
            component.setAttribute(key, value);

            if (binder != null) {
                binder.bind(context, key, value);
            }
        }

        // These are set again on every bind, so a dispatcher or callback changed on the engine
        // reaches the nodes at the next render or at the next build that binds.
        component.setViewCallback(viewCallback);
        component.setDispatcher(dispatcher);
        component.setResourceProvider(resourceProvider);

        if (component instanceof ContainerNode) {
            List<TemplateNode<View>> list = ((ContainerNode) component).getChildren();
            if (list != null && list.size() > 0) {
                for (TemplateNode<View> item : list) {
                    bindViewData(item);
                }
            }
        }

        if (binder != null) {
            component.setBindingData(binder.getBindingData());
        }

        component.onBind();
    }

    /**
     * Exposes a node's i18n data to attribute resolution by wrapping it as an object with an i18n
     * key under the xNode key of dataJson; a node without i18n data leaves dataJson unchanged.
     */
    private void addI18nData(TemplateNode<View> component) {

        // Any exception in these checks or in the put, for example from a null dataJson, is
        // discarded, and the node is bound without i18n data.
        try {
            if (!component.hasI18n()) {
                return;
            }

            if (component.getI18n() == null) {
                return;
            }

            if (component.getI18n().getI18nData() == null) {
                return;
            }

            JSONObject xNode = new JSONObject();
            xNode.put("i18n", component.getI18n().getI18nData());

            // This changes the shared dataJson object itself, so the JSONObject passed to
            // buildTemplate or render also gains the xNode key.
            dataJson.put("xNode", xNode);

        } catch (Exception e) {

        }
    }

    /**
     * Builds from the data set earlier through setTemplateSource, using createView, so an unknown
     * widget type drops its subtree; callbacks and the dispatcher reach the nodes only when render
     * calls bindViewData.
     */
    public TemplateNode<View> buildTemplate(JSONObject documentJson) {

        if (renderListener != null) {
            renderListener.onBuildStarted();
        }

        // Document info is pushed here because setDispatcher may have run before any document
        // existed.
        this.templateDocument = new TemplateDocument(documentJson, dataJson);
        if (this.dispatcher instanceof EventDispatcherImpl) {
            ((EventDispatcherImpl) this.dispatcher).setDocumentInfo(templateDocument.getDocumentInfo());
        }
        // The renderListener is attached to rootNode only when a listener is set and the build
        // returned a node.
        rootNode = createView(templateDocument.getRootNode(), null);
        if (renderListener != null) {
            renderListener.onBuildFinished();
            if (rootNode != null) {
                rootNode.setRenderListener(renderListener);
            }
        }
        return rootNode;
    }

    /**
     * Builds from explicit data and extras with createViewWithFallback and binds the tree right
     * away, so the returned tree already has its attributes, callbacks and dispatcher.
     */
    public TemplateNode<View> buildTemplate(JSONObject documentJson, JSONObject data, JSONObject extras) {
    	// Data is stored before the build because createViewWithFallback resolves node ids and
    	// attributes against dataJson.
    	this.dataJson=data;

        if (renderListener != null) {
            renderListener.onBuildStarted();
        }

        this.templateDocument = new TemplateDocument(documentJson, data, extras);
        // A fresh I18nHelper is made for each build and handed to every node created below.
        this.i18nHelper = new I18nHelper();
        if (this.dispatcher instanceof EventDispatcherImpl) {
            ((EventDispatcherImpl) this.dispatcher).setDocumentInfo(templateDocument.getDocumentInfo());
        }
        rootNode = createViewWithFallback(templateDocument.getRootNode(), null);
        if (renderListener != null) {
            renderListener.onBuildFinished();
            if (rootNode != null) {
                rootNode.setRenderListener(renderListener);
            }
        }
        // Binding runs after onBuildFinished, so the listener is told the build is finished before
        // attributes are re-resolved and the nodes receive onBind.
        bindViewData(rootNode);
        return rootNode;
    }

    /**
     * Re-binds the existing tree to new data without rebuilding it; with no tree yet, both walks
     * return at once, yet the listener still receives an event with a null node.
     */
    public void render(JSONObject data) {
        if (renderListener != null) {
            renderListener.onRenderStart();
        }
        // dataJson is replaced first because bindViewData resolves attributes against it.
        dataJson = data;
        // applyData runs over the whole tree before attributes are re-resolved and onBind is
        // called.
        bindData(rootNode, data);
        bindViewData(rootNode);
        if (renderListener != null) {
            // The end of a render is signalled through onActionDispatched as an event of type 0
            // that carries the root node.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setType(0);
            actionEvent.setNode(rootNode);
            renderListener.onActionDispatched(actionEvent);
        }
    }

    /**
     * Optional; every use is guarded by a null check, and each build hands this listener to the
     * new root node.
     */
    private RenderListener renderListener;

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /** The widget types that could not be built, or null when none was missing. */
    public List<String> getMissingWidgetNames() {
        // The list itself is returned, and names accumulate across builds because this class never
        // clears it.
        return missingWidgetNames;
    }

}
