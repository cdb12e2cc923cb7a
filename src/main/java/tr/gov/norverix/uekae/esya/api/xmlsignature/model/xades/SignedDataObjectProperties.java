/*
 * Holds the signed time-stamps over a signature's data objects. At construction it wraps every
 * AllDataObjectsTimeStamp and IndividualDataObjectsTimeStamp child once, in document order. The
 * count and indexed getters then let callers walk each list, and an index outside 0..count-1
 * throws from the list's get.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/**
 * xades:SignedDataObjectProperties; only its time-stamps are read.
 */
public class SignedDataObjectProperties extends BaseElement {

    private final List<XAdESTimeStamp> mAllDataObjectsTimeStamps;
    private final List<XAdESTimeStamp> mIndividualDataObjectsTimeStamps;

    public SignedDataObjectProperties(Element aElement) {
        super(aElement);
        // A kind that is absent gives an empty list, never null, so its count is 0.
        mAllDataObjectsTimeStamps = XAdESTimeStamp.wrap(getChildren(aElement, NS_XADES, "AllDataObjectsTimeStamp"));
        mIndividualDataObjectsTimeStamps = XAdESTimeStamp.wrap(getChildren(aElement, NS_XADES, "IndividualDataObjectsTimeStamp"));
    }

    public int getAllDataObjectsTimeStampCount() {
        return mAllDataObjectsTimeStamps.size();
    }

    public XAdESTimeStamp getAllDataObjectsTimeStamp(int aIndex) {
        return mAllDataObjectsTimeStamps.get(aIndex);
    }

    public int getIndividualDataObjectsTimeStampCount() {
        return mIndividualDataObjectsTimeStamps.size();
    }

    public XAdESTimeStamp getIndividualDataObjectsTimeStamp(int aIndex) {
        return mIndividualDataObjectsTimeStamps.get(aIndex);
    }
}
