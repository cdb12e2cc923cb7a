// Stand-in for the ES-X-Long signature class of the CAdES signature framework, which is not in this project: a
// conversion to ES-X-Long needs a time-stamp authority and certificate path and revocation validation.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class ESXLong extends BES {

    ESXLong(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESXLong;
    }

    @Override
    protected void _convert(ESignatureType aSignatureType, Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException("No time-stamp authority and certificate validation service here: cannot convert "
                + aSignatureType + " to " + mSignatureType);
    }
}
