/*
 * Wraps an SCObjectAttribute, an open type kept as it came, in BaseASNWrapper; the constructor
 * only passes it up.
 */
package tr.gov.norverix.uekae.esya.api.asn.scencryptedpackage;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObjectAttribute;

public class ESCObjectAttribute extends BaseASNWrapper<SCObjectAttribute> {
    public ESCObjectAttribute(SCObjectAttribute aObject) {
        super(aObject);
    }
}
