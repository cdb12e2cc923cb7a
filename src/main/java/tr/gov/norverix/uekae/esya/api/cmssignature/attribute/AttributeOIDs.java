/*
 * Holds the object identifiers of signed and unsigned CMS and CAdES attributes as shared
 * constants, each built through a small varargs helper.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

/**
 * OIDs of the CMS and CAdES attributes (RFC 5652, RFC 5126, ETSI TS 101 733).
 */
public class AttributeOIDs {

    /**
     * id-signingTime, which BES.getTime reads to find the signer's signing time.
     */
    public static final Asn1ObjectIdentifier id_signingTime = oid(1, 2, 840, 113549, 1, 9, 5);
    /**
     * The 1.2.840.113549.1.9.16.2 prefix is the id-aa arc, shared by the attributes down to
     * archiveTimestampV2.
     */
    public static final Asn1ObjectIdentifier id_aa_signatureTimeStampToken = oid(1, 2, 840, 113549, 1, 9, 16, 2, 14);
    public static final Asn1ObjectIdentifier id_aa_ets_certificateRefs = oid(1, 2, 840, 113549, 1, 9, 16, 2, 21);
    public static final Asn1ObjectIdentifier id_aa_ets_revocationRefs = oid(1, 2, 840, 113549, 1, 9, 16, 2, 22);
    public static final Asn1ObjectIdentifier id_aa_ets_escTimeStamp = oid(1, 2, 840, 113549, 1, 9, 16, 2, 25);
    public static final Asn1ObjectIdentifier id_aa_ets_certCRLTimestamp = oid(1, 2, 840, 113549, 1, 9, 16, 2, 26);
    public static final Asn1ObjectIdentifier id_aa_ets_archiveTimestampV2 = oid(1, 2, 840, 113549, 1, 9, 16, 2, 48);
    /**
     * The last two constants sit under the ETSI arc 0.4.0.1733.2 instead of id-aa.
     */
    public static final Asn1ObjectIdentifier id_aa_ets_archiveTimestampV3 = oid(0, 4, 0, 1733, 2, 4);
    public static final Asn1ObjectIdentifier id_aa_ATSHashIndex = oid(0, 4, 0, 1733, 2, 5);

    private static Asn1ObjectIdentifier oid(int... aArcs) {
        return new Asn1ObjectIdentifier(aArcs);
    }
}
