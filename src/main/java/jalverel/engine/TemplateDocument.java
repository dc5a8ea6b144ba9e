/*
 * Parses a template JSON object into a tree of DocumentNode objects and keeps it together with the
 * data and extras the template is to be filled from. The constructor reads the optional root node,
 * the top-level children list and the info object, and none of them has to be present: a missing
 * root gives null and missing children give an empty list. Each DocumentNode builds its own
 * subtree recursively through list. isValid lets callers drop nodes that name no widget type
 * before building them.
 */
package jalverel.engine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A template document: {"info": {...}, "root": node, "children": [node, ...]}, where a node is
 * {"type", "id", "data": {attribute: template}, "children": [node, ...]}. The top-level children
 * are the item templates of a list with none of its own.
 */
public class TemplateDocument {

    /**
     * Null when the JSON has no object under "root", so callers must check it before use.
     */
    private final DocumentNode rootNode;
    private final List<DocumentNode> childNodes;
    private final JSONObject documentInfo;
    private final JSONObject data;
    private final JSONObject extras;

    public TemplateDocument(JSONObject json, JSONObject data) {
        this(json, data, null);
    }

    public TemplateDocument(JSONObject json, JSONObject data, JSONObject extras) {
        JSONObject root = json.optJSONObject("root");
        this.rootNode = root == null ? null : new DocumentNode(root);
        this.childNodes = DocumentNode.list(json.optJSONArray("children"));
        this.documentInfo = json.optJSONObject("info");
        this.data = data;
        this.extras = extras;
    }

    public DocumentNode getRootNode() {
        return rootNode;
    }

    public List<DocumentNode> getChildNodes() {
        return childNodes;
    }

    public JSONObject getDocumentInfo() {
        return documentInfo;
    }

    public JSONObject getExtras() {
        return extras;
    }

    /** A node can be built when it names a widget type. */
    public static boolean isValid(DocumentNode node) {
        // TextUtils.isEmpty treats null and "" alike, so a node whose JSON lacked "type" fails
        // here, because optString gives "" for it.
        return node != null && !TextUtils.isEmpty(node.getWidgetType());
    }

    public static class DocumentNode {
        private String widgetType;
        private final String nodeId;
        private final JSONObject data;
        private final List<DocumentNode> children;

        public DocumentNode(JSONObject json) {
            widgetType = json.optString("type");
            // The null fallback keeps a missing id as null rather than the empty string that
            // optString would otherwise return.
            nodeId = json.optString("id", null);
            JSONObject attrs = json.optJSONObject("data");
            // An empty object stands in for missing attributes, so getData never returns null.
            // Otherwise the JSON's own object is kept, not a copy, so edits made through getData
            // reach the source JSON.
            data = attrs == null ? new JSONObject() : attrs;
            children = list(json.optJSONArray("children"));
        }

        static List<DocumentNode> list(JSONArray array) {
            List<DocumentNode> nodes = new ArrayList<>();
            // A null array yields an empty list, because the null check sits in the loop
            // condition.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not JSON objects, such as strings or numbers, are skipped
                // without notice, so the result can be shorter than the array.
                if (item != null) {
                    nodes.add(new DocumentNode(item));
                }
            }
            return nodes;
        }

        public String getWidgetType() {
            return widgetType;
        }

        /**
         * This is the only field that can change after parsing, and replacing it changes what
         * isValid reports for this node.
         */
        public void setWidgetType(String widgetType) {
            this.widgetType = widgetType;
        }

        public String getNodeId() {
            return nodeId;
        }

        public JSONObject getData() {
            return data;
        }

        public List<DocumentNode> getChildren() {
            return children;
        }
    }
}
