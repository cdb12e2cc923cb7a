/*
 * Wraps a ds:Signature element and locates its XAdES QualifyingProperties, keeping null when the
 * signature has none.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;

/**
 * An XML signature, made from its ds:Signature element.
 */
public class XMLSignature extends BaseElement {

    private final QualifyingProperties mQualifyingProperties;

    public XMLSignature(Element aSignatureElement) {
        super(aSignatureElement);
        // The search covers all descendants in the XAdES namespace and takes the first match in
        // document order, which may be nested deeper than the direct children.
        Element qp = (Element) aSignatureElement.getElementsByTagNameNS(NS_XADES, "QualifyingProperties").item(0);
        mQualifyingProperties = qp == null ? null : new QualifyingProperties(qp);
    }

    public QualifyingProperties getQualifyingProperties() {
        return mQualifyingProperties;
    }
}
