/*
 * Reads the first common name out of an X.509 Name by walking its RDN sequence and decoding the
 * matching attribute value as a DirectoryString.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;

import java.io.IOException;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;
import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.RDNSequence;
import tr.gov.norverix.uekae.esya.asn.x509.RelativeDistinguishedName;

public class EName extends BaseASNWrapper<Name> {

    public EName(Name aObject) {
        super(aObject);
    }

    /**
     * Arcs of id-at-commonName, compared element by element with each attribute type's arcs.
     */
    private static final int[] oid_at_commonName = {2, 5, 4, 3};

    /** The text of the first common name in the name, or null when it has none. */
    public String getCommonNameAttribute() {
        // The Name's chosen element is cast to RDNSequence, so a Name holding any other choice
        // throws ClassCastException.
        for (RelativeDistinguishedName rdn : ((RDNSequence) mObject.getElement()).elements) {
            for (AttributeTypeAndValue atv : rdn.elements) {
                if (Arrays.equals(atv.type.value, oid_at_commonName)) {
                    DirectoryString value = new DirectoryString();
                    try {
                        // The attribute value holds its own BER encoding, so it is decoded here
                        // with explicit tagging, and a malformed encoding surfaces as an unchecked
                        // IllegalArgumentException.
                        value.decode(new Asn1BerDecodeBuffer(atv.value.value), true, 0);
                    } catch (IOException e) {
                        throw new IllegalArgumentException(e);
                    }
                    // The method returns at the first match, so any later common names in the same
                    // or later RDNs are ignored.
                    return value.getElement().toString();
                }
            }
        }
        return null;
    }
}
