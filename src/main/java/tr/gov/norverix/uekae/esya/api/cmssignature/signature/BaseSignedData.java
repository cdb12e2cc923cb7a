package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * A CMS signature: the content info and the signed data it holds.
 */
public class BaseSignedData {

    private final EContentInfo mContentInfo;
    private final ESignedData mSignedData;

    public BaseSignedData(byte[] aSignature) throws ESYAException {
        mContentInfo = new EContentInfo(aSignature);
        mSignedData = new ESignedData(mContentInfo.getContent());
    }

    public ESignedData getSignedData() {
        return mSignedData;
    }

    /** The encoded signature, with the signed data as it is now. */
    public byte[] getEncoded() {
        mContentInfo.setContent(mSignedData.getEncoded());
        return mContentInfo.getEncoded();
    }
}
