/*
 * Decodes an ATSHashIndex from DER and exposes its hash algorithm and its certificate and CRL hash
 * lists as arrays.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import com.objsys.asn1j.runtime.Asn1OctetString;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.ATSHashIndex;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class EATSHashIndex extends BaseASNWrapper<ATSHashIndex> {

    /**
     * Object identifier arcs for SHA-256, used to build the default algorithm.
     */
    private static final int[] id_sha256 = {2, 16, 840, 1, 101, 3, 4, 2, 1};

    public EATSHashIndex(byte[] aBytes) throws ESYAException {
        super(aBytes, new ATSHashIndex());
    }

    /** The hash algorithm of the index; SHA-256 when the index leaves it out (its DEFAULT). */
    public AlgorithmIdentifier gethashIndAlgorithm() {
        // When the field is absent, a fresh identifier with null parameters is built on each call.
        return mObject.hashIndAlgorithm != null ? mObject.hashIndAlgorithm : new AlgorithmIdentifier(id_sha256, null);
    }

    public Asn1OctetString[] getCertificatesHashIndex() {
        return mObject.certificatesHashIndex.elements;
    }

    public Asn1OctetString[] getCrlsHashIndex() {
        return mObject.crlsHashIndex.elements;
    }
}
