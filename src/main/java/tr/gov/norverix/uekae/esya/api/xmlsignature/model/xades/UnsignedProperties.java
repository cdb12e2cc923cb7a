/*
 * Wraps xades:UnsignedProperties and keeps its first UnsignedSignatureProperties child, wrapped
 * once at construction, or null when there is none; QualifyingProperties reaches the unsigned
 * time-stamps through it.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * xades:UnsignedProperties.
 */
public class UnsignedProperties extends BaseElement {

    private final UnsignedSignatureProperties mUnsignedSignatureProperties;

    public UnsignedProperties(Element aElement) {
        super(aElement);
        Element usp = getChild(aElement, NS_XADES, "UnsignedSignatureProperties");
        mUnsignedSignatureProperties = usp == null ? null : new UnsignedSignatureProperties(usp);
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        return mUnsignedSignatureProperties;
    }
}
