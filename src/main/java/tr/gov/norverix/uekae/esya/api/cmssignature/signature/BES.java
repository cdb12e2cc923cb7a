package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;

/**
 * A CAdES-BES signer of a CMS signature.
 */
public class BES implements Signer {

    protected BaseSignedData mSignedData;
    protected ESignerInfo mSignerInfo;
    protected ESignatureType mSignatureType;

    /** A signer not made yet, to be added to the signed data. */
    public BES(BaseSignedData aSignedData) {
        mSignedData = aSignedData;
        mSignatureType = ESignatureType.TYPE_BES;
    }

    public BES(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        this(aSignedData);
        mSignerInfo = aSignerInfo;
    }

    public ESignerInfo getSignerInfo() {
        return mSignerInfo;
    }

    public BaseSignedData getBaseSignedData() {
        return mSignedData;
    }
}
