package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1IA5String;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.AccessDescription;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectInfoAccessSyntax;

/**
 * This extension indicates how to access information and services for the subject of the certificate in which the extension appears.
 */
public class ESubjectInfoAccessSyntax extends BaseASNWrapper<SubjectInfoAccessSyntax> implements ExtensionType {

    private static final String LENGTH_MISMATCH_ERROR =
            decode("", 37, new int[] {37, 43, 121, 105, 87, 109, 91});

    /**
     * Construct with given {@link SubjectInfoAccessSyntax} object. Normally you don't need to use this method.
     * @param aObject
     */
    public ESubjectInfoAccessSyntax(SubjectInfoAccessSyntax aObject) {
        super(aObject);
    }

    /**
     * Create using array of oids(methods) (e.g. 1.3.6.1.5.5.7.48.1 for OCSP) and locations(URIs).
     *
     * <p/>
     * ([1.3.6.1.5.5.7.48.1, 1.3.6.1.5.5.7.48.2][OCSPURL, CAIssuersURL])
     *
     * @param metodlar array of oids(methods)
     * @param yerler array of locations
     * @throws ESYAException if arrays are of different length
     */
    public ESubjectInfoAccessSyntax(int[][] metodlar, String[] yerler) throws ESYAException {
        super(new SubjectInfoAccessSyntax());
        if (metodlar.length != yerler.length) {
            throw new ESYAException(LENGTH_MISMATCH_ERROR);
        }

        AccessDescription[] access = new AccessDescription[metodlar.length];
        for (int i=0; i< metodlar.length; i++) {

            GeneralName name = new GeneralName();
            name.set_uniformResourceIdentifier(new Asn1IA5String(yerler[i]));
            access[i] = new AccessDescription(metodlar[i], name);
        }

        mObject = new SubjectInfoAccessSyntax(access);
    }

    /**
     * Generate {@link EExtension} to be put into {@link EExtensions}
     * @param aCritic true if the extension is critical
     * @return extension
     * @throws ESYAException if some problems occur while encoding
     */
    public EExtension toExtension(boolean aCritic) throws ESYAException {
        return new EExtension(EExtensions.oid_pe_subjectInfoAccess, aCritic, this);
    }

    // XOR-decodes an encoded string constant
    private static String decode(String encoded, int key, int[] mask) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
        }
        return new String(chars).intern();
    }

}
