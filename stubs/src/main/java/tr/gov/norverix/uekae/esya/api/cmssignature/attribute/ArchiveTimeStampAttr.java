// Stand-in for the archive time-stamp attribute of the CAdES signature framework, which is not in this project: its
// value is a time-stamp token that only a time-stamp authority can give.
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class ArchiveTimeStampAttr {

    public void setParameters(Map<String, Object> aParameters) {
    }

    public void setValue() throws CMSSignatureException {
        throw new CMSSignatureException("No time-stamp authority here to make an archive time stamp");
    }

    public EAttribute getAttribute() {
        return null;
    }

    public byte[] getCalculatedMessageDigest() {
        return null;
    }
}
