package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;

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

    /** Whether some signer holds an archive time-stamp v2. */
    public boolean checkIfAnyESAv2Exist() {
        for (SignerInfo signerInfo : mSignedData.getObject().signerInfos.elements)
            if (!new ESignerInfo(signerInfo).getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV2).isEmpty())
                return true;
        return false;
    }

    /** The encoded signature, with the signed data as it is now. */
    public byte[] getEncoded() {
        mContentInfo.setContent(mSignedData.getEncoded());
        return mContentInfo.getEncoded();
    }
}
