/*
 * Wraps a xades:QualifyingProperties element and, at construction, finds its SignedProperties and
 * UnsignedProperties children and wraps the ones it needs, so later getters return the same
 * objects. A missing child at any level gives null rather than an error, because getChild on a
 * null parent finds nothing. Only the signing time is read on demand, parsed again from the DOM
 * text on each call.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.Calendar;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * xades:QualifyingProperties.
 */
public class QualifyingProperties extends BaseElement {

    private final Element mSignedSignatureProperties;
    private final SignedDataObjectProperties mSignedDataObjectProperties;
    private final UnsignedProperties mUnsignedProperties;

    public QualifyingProperties(Element aElement) {
        super(aElement);
        // An absent SignedProperties leaves this null, and both lookups below then return null as
        // well.
        Element signedProperties = getChild(aElement, NS_XADES, "SignedProperties");
        mSignedSignatureProperties = getChild(signedProperties, NS_XADES, "SignedSignatureProperties");
        Element sdop = getChild(signedProperties, NS_XADES, "SignedDataObjectProperties");
        mSignedDataObjectProperties = sdop == null ? null : new SignedDataObjectProperties(sdop);
        Element up = getChild(aElement, NS_XADES, "UnsignedProperties");
        mUnsignedProperties = up == null ? null : new UnsignedProperties(up);
    }

    /** The xades:SigningTime of the signed signature properties, or null. */
    public Calendar getSigningTime() {
        Element signingTime = getChild(mSignedSignatureProperties, NS_XADES, "SigningTime");
        // The text is trimmed first because the xsd:dateTime lexical parser rejects surrounding
        // whitespace.
        return signingTime == null ? null : DatatypeFactory.newDefaultInstance()
                .newXMLGregorianCalendar(signingTime.getTextContent().trim()).toGregorianCalendar();
    }

    public SignedDataObjectProperties getSignedDataObjectProperties() {
        return mSignedDataObjectProperties;
    }

    public UnsignedProperties getUnsignedProperties() {
        return mUnsignedProperties;
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        return mUnsignedProperties == null ? null : mUnsignedProperties.getUnsignedSignatureProperties();
    }
}
