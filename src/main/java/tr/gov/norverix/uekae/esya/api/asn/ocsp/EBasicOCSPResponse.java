/*
 * DER-decodes a BasicOCSPResponse into a wrapper; EOCSPResponse builds one from the bytes inside a
 * response.
 */
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.ocsp.BasicOCSPResponse;

public class EBasicOCSPResponse extends BaseASNWrapper<BasicOCSPResponse> {

    public EBasicOCSPResponse(byte[] aBytes) throws ESYAException {
        super(aBytes, new BasicOCSPResponse());
    }
}
