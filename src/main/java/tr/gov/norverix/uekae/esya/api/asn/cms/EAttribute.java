/*
 * Wraps an X.509 Attribute and gives raw access to its encoded values by position.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class EAttribute extends BaseASNWrapper<Attribute> {

    public EAttribute(Attribute aAttribute) {
        super(aAttribute);
    }

    /** The encoded value at the given index. */
    public byte[] getValue(int aIndex) {
        // An index outside the values array throws ArrayIndexOutOfBoundsException.
        return mObject.values.elements[aIndex].value;
    }
}
