/*
 * DER-decodes a CompleteCertificateRefs structure into a wrapper; a decode failure surfaces as
 * ESYAException from the base constructor.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.CompleteCertificateRefs;

public class ECompleteCertificateReferences extends BaseASNWrapper<CompleteCertificateRefs> {

    public ECompleteCertificateReferences(byte[] aBytes) throws ESYAException {
        super(aBytes, new CompleteCertificateRefs());
    }
}
