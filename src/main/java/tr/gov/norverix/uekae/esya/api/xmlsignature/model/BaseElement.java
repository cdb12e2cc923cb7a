package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of an XML signature, backed by its DOM element.
 */
public class BaseElement {

    protected static final String NS_XADES = "http://uri.etsi.org/01903/v1.3.2#";
    protected static final String NS_XADES141 = "http://uri.etsi.org/01903/v1.4.1#";

    protected final Element mElement;

    public BaseElement(Element aElement) {
        mElement = aElement;
    }

    /** The child elements of aParent with the given namespace and local name, in document order. */
    protected static List<Element> getChildren(Element aParent, String aNamespace, String aLocalName) {
        List<Element> children = new ArrayList<Element>();
        for (Node node = aParent == null ? null : aParent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && aNamespace.equals(node.getNamespaceURI()) && aLocalName.equals(node.getLocalName()))
                children.add((Element) node);
        }
        return children;
    }

    /** The first such child, or null. */
    protected static Element getChild(Element aParent, String aNamespace, String aLocalName) {
        List<Element> children = getChildren(aParent, aNamespace, aLocalName);
        return children.isEmpty() ? null : children.get(0);
    }
}
