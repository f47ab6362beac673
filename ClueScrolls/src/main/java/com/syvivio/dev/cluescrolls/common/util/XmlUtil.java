package com.syvivio.dev.cluescrolls.common.util;

import org.w3c.dom.Node;

public final class XmlUtil {
    private XmlUtil() {
    }

    /** The attribute's text, or def when the node has no such attribute. */
    public static String getAttribute(Node node, String name, String def) {
        Node attribute = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(name);
        return attribute == null ? def : attribute.getNodeValue();
    }
}
