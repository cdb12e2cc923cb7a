/*
 * Extracts the generation time from a time-stamp token stored as base64 text in a DOM element.
 * getTime decodes on every call: first the ContentInfo, then its SignedData, then the TSTInfo
 * inside that, and it returns genTime. No result is cached.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.io.IOException;
import java.util.Base64;
import java.util.Calendar;

import org.w3c.dom.Element;

import com.objsys.asn1j.runtime.Asn1Exception;

import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TSTInfo;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;

/**
 * xades:EncapsulatedTimeStamp: a time-stamp token (a CMS ContentInfo holding SignedData), base64 in the element.
 */
public class EncapsulatedTimeStamp extends BaseElement {

    public EncapsulatedTimeStamp(Element aElement) {
        super(aElement);
    }

    /** The genTime of the token's TSTInfo. */
    public Calendar getTime() throws XMLSignatureException {
        try {
            ContentInfo contentInfo = new ContentInfo();
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // which wrapped element text often contains.
            AsnIO.derOku(contentInfo, Base64.getMimeDecoder().decode(mElement.getTextContent()));
            SignedData signedData = new SignedData();
            AsnIO.derOku(signedData, contentInfo.content.value);
            TSTInfo tstInfo = new TSTInfo();
            AsnIO.derOku(tstInfo, signedData.encapContentInfo.eContent.value);
            return tstInfo.genTime.getTime();
        } catch (IOException | Asn1Exception e) {
            throw new XMLSignatureException("Cannot read the time-stamp token", e);
        }
    }
}
