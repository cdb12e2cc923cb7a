/*
 * Wraps a decoded Extensions structure and holds the subjectInfoAccess extension OID as an int
 * array of arcs.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class EExtensions extends BaseASNWrapper<Extensions> {

    public EExtensions(Extensions aObject) {
        super(aObject);
    }

    public static final int[] oid_pe_subjectInfoAccess = {1, 3, 6, 1, 5, 5, 7, 1, 11};
}
