/*
 * Wraps an ASN.1 object identifier built either by decoding encoded bytes or from an array of
 * integer arcs, and exposes those arcs.
 */
package tr.gov.norverix.uekae.esya.api.asn;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class EAsn1ObjectIdentifier extends BaseASNWrapper<Asn1ObjectIdentifier> {

    public EAsn1ObjectIdentifier(byte[] aBytes) throws ESYAException {
        super(aBytes, new Asn1ObjectIdentifier());
    }

    public EAsn1ObjectIdentifier(int[] oid) {
        super(new Asn1ObjectIdentifier());
        // The array is stored by reference, so getOid returns the very array the caller passed in.
        mObject.value = oid;
    }

    public int[] getOid() {
        return mObject.value;
    }
}
