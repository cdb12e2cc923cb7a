/*
 * Wraps an OCSPResponse, either given or decoded from DER, and exposes its status and the basic
 * response carried in its response bytes.
 */
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;

public class EOCSPResponse extends BaseASNWrapper<OCSPResponse> {

    public EOCSPResponse(OCSPResponse aResponse) {
        super(aResponse);
    }

    public EOCSPResponse(byte[] aBytes) throws ESYAException {
        super(aBytes, new OCSPResponse());
    }

    /** The response status; 0 is successful. */
    public int getResponseStatus() {
        return mObject.responseStatus.value;
    }

    /** The basic response the response bytes hold, or null when there are none. */
    public EBasicOCSPResponse getBasicOCSPResponse() {
        if (mObject.responseBytes == null)
            return null;
        try {
            // A failure to decode these bytes is rethrown unchecked as ESYARuntimeException,
            // keeping only the message.
            return new EBasicOCSPResponse(mObject.responseBytes.response.value);
        } catch (ESYAException e) {
            throw new ESYARuntimeException(e.getMessage());
        }
    }
}
