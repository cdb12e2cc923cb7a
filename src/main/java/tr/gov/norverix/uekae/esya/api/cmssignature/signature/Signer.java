package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;

/**
 * One signer of a CMS signature, with the signed data it belongs to.
 */
public interface Signer {

    ESignerInfo getSignerInfo();

    BaseSignedData getBaseSignedData();
}
