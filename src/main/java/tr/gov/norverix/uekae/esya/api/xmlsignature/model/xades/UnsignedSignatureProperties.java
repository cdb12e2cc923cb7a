/*
 * Collects the unsigned time-stamps of a signature, each kind in its own list built once at
 * construction in document order. The signature, SigAndRefs and RefsOnly time-stamps come from the
 * XAdES 1.3.2 namespace, and the archive time-stamps come from 1.4.1. Paired count and indexed
 * getters expose each list to the validators, which walk them by index. A kind that is absent from
 * the element gives an empty list.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;

/**
 * xades:UnsignedSignatureProperties; only its time-stamps are read.
 */
public class UnsignedSignatureProperties extends BaseElement {

    private final List<XAdESTimeStamp> mSignatureTimeStamps;
    private final List<XAdESTimeStamp> mSigAndRefsTimeStamps;
    private final List<XAdESTimeStamp> mRefsOnlyTimeStamps;
    /**
     * Filled by the loop in the constructor rather than by wrap, which would return plain
     * XAdESTimeStamp objects.
     */
    private final List<ArchiveTimeStamp> mArchiveTimeStamps = new ArrayList<ArchiveTimeStamp>();

    public UnsignedSignatureProperties(Element aElement) {
        super(aElement);
        mSignatureTimeStamps = XAdESTimeStamp.wrap(getChildren(aElement, NS_XADES, "SignatureTimeStamp"));
        mSigAndRefsTimeStamps = XAdESTimeStamp.wrap(getChildren(aElement, NS_XADES, "SigAndRefsTimeStamp"));
        mRefsOnlyTimeStamps = XAdESTimeStamp.wrap(getChildren(aElement, NS_XADES, "RefsOnlyTimeStamp"));
        // Archive time-stamps are matched only in the 1.4.1 namespace, so an ArchiveTimeStamp
        // child in the 1.3.2 namespace is not collected; each match is made an ArchiveTimeStamp so
        // callers get that type.
        for (Element archiveTimeStamp : getChildren(aElement, NS_XADES141, "ArchiveTimeStamp"))
            mArchiveTimeStamps.add(new ArchiveTimeStamp(archiveTimeStamp));
    }

    public int getSignatureTimeStampCount() {
        return mSignatureTimeStamps.size();
    }

    public XAdESTimeStamp getSignatureTimeStamp(int aIndex) {
        return mSignatureTimeStamps.get(aIndex);
    }

    public int getSigAndRefsTimeStampCount() {
        return mSigAndRefsTimeStamps.size();
    }

    public XAdESTimeStamp getSigAndRefsTimeStamp(int aIndex) {
        return mSigAndRefsTimeStamps.get(aIndex);
    }

    public int getRefsOnlyTimeStampCount() {
        return mRefsOnlyTimeStamps.size();
    }

    public XAdESTimeStamp getRefsOnlyTimeStamp(int aIndex) {
        return mRefsOnlyTimeStamps.get(aIndex);
    }

    public int getArchiveTimeStampCount() {
        return mArchiveTimeStamps.size();
    }

    public ArchiveTimeStamp getArchiveTimeStamp(int aIndex) {
        return mArchiveTimeStamps.get(aIndex);
    }
}
