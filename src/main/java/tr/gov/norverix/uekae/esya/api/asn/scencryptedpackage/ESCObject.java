/*
 * Wraps an SCObject ASN.1 value holding SCObjectAttribute elements, and converts between it and
 * arrays of ESCObjectAttribute wrappers. It can be decoded from bytes, Base64 text or a stream
 * through the base class, or built directly from attribute wrappers.
 */
package tr.gov.norverix.uekae.esya.api.asn.scencryptedpackage;

import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObject;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObjectAttribute;

public class ESCObject extends BaseASNWrapper<SCObject> {
    public ESCObject(SCObject aObject) {
        super(aObject);
    }

    public ESCObject(byte[] aBytes, SCObject aObject) throws ESYAException {
        super(aBytes, aObject);
    }

    public ESCObject(String aBase64Encoded, SCObject aObject) throws ESYAException {
        super(aBase64Encoded, aObject);
    }

    public ESCObject(InputStream aStream, SCObject aObject) throws ESYAException {
        super(aStream, aObject);
    }

    public ESCObject(ESCObjectAttribute[] escObjectAttribute)
    {
        // The base constructor receives null, so mObject is unset until it is assigned on the next
        // line.
        super(null);
        mObject = new SCObject(toScAttributes(escObjectAttribute));
    }
    /**
     * Unwraps each attribute in order. A null array or a null element throws NullPointerException.
     */
    private SCObjectAttribute[] toScAttributes(ESCObjectAttribute[] escObjectAttribute) {
        SCObjectAttribute[] attributes = new SCObjectAttribute[escObjectAttribute.length];
        for(int i = 0;i<escObjectAttribute.length;i++)
        {
            attributes[i] = escObjectAttribute[i].getObject();
        }
        return attributes;
    }

    public ESCObjectAttribute[] getESCObjectAttributes()
    {
        // Builds new wrappers around the stored elements on every call, so an object with no
        // attributes yields a zero-length array.
        ESCObjectAttribute[] attributes = new ESCObjectAttribute[mObject.getLength()];
        for(int i = 0;i<attributes.length;i++)
        {
            attributes[i] = new ESCObjectAttribute(mObject.elements[i]);
        }
        return attributes;
    }
}
