package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * A XAdES time-stamp property (XAdESTimeStampType); only its encapsulated time-stamps are read.
 */
public class XAdESTimeStamp extends BaseElement {

    private final List<EncapsulatedTimeStamp> mEncapsulatedTimeStamps = new ArrayList<EncapsulatedTimeStamp>();

    public XAdESTimeStamp(Element aElement) {
        super(aElement);
        for (Element encapsulated : getChildren(aElement, NS_XADES, "EncapsulatedTimeStamp"))
            mEncapsulatedTimeStamps.add(new EncapsulatedTimeStamp(encapsulated));
    }

    /** One time-stamp property per element, made once so that the same objects come back each time. */
    public static List<XAdESTimeStamp> wrap(List<Element> aElements) {
        List<XAdESTimeStamp> timeStamps = new ArrayList<XAdESTimeStamp>(aElements.size());
        for (Element element : aElements)
            timeStamps.add(new XAdESTimeStamp(element));
        return timeStamps;
    }

    public int getEncapsulatedTimeStampCount() {
        return mEncapsulatedTimeStamps.size();
    }

    public EncapsulatedTimeStamp getEncapsulatedTimeStamp(int aIndex) {
        return mEncapsulatedTimeStamps.get(aIndex);
    }
}
