/*
 * Wraps a decoded X.509 Time choice in the common ASN.1 wrapper, with no logic of its own.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class ETime extends BaseASNWrapper<Time> {

    public ETime(Time aObject) {
        super(aObject);
    }

}
