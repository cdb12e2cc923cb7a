/*
 * DER-decodes a CompleteRevocationRefs structure into a wrapper; a decode failure surfaces as
 * ESYAException from the base constructor.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.CompleteRevocationRefs;

public class ECompleteRevocationReferences extends BaseASNWrapper<CompleteRevocationRefs> {

    public ECompleteRevocationReferences(byte[] aBytes) throws ESYAException {
        super(aBytes, new CompleteRevocationRefs());
    }
}
