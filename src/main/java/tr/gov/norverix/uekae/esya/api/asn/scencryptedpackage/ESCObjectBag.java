/*
 * Wraps an SCObjectBag, an ASN.1 collection of SCObject values, and converts between it and arrays
 * of ESCObject wrappers. Each array constructor and getter keeps element order.
 */
package tr.gov.norverix.uekae.esya.api.asn.scencryptedpackage;

import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObject;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObjectBag;

public class ESCObjectBag extends BaseASNWrapper<SCObjectBag> {
	
	public ESCObjectBag(SCObjectBag aObject) {
		super(aObject);
	}

	public ESCObjectBag(byte[] aBytes, SCObjectBag aObject)
            throws ESYAException {
		super(aBytes, aObject);
	}

	public ESCObjectBag(String aBase64Encoded, SCObjectBag aObject)
            throws ESYAException {
		super(aBase64Encoded, aObject);
	}

	public ESCObjectBag(InputStream aStream, SCObjectBag aObject)
            throws ESYAException {
		super(aStream, aObject);
	}
	
	public ESCObjectBag(ESCObject[] aObjects) {
		// mObject is assigned right after the null super call, so the bag is built from the
		// unwrapped objects.
		super(null);
		mObject = new SCObjectBag(toScObjects(aObjects));
	}

    /**
     * Decodes into a fresh empty SCObjectBag, so the caller need not supply a target instance.
     */
    public ESCObjectBag(byte[] aBytes) throws ESYAException {
        super(aBytes, new SCObjectBag());
    }

    private SCObject[] toScObjects(ESCObject[] aObjects) {
		SCObject[] objects = new SCObject[aObjects.length];
		for (int i=0; i<aObjects.length; i++) {
			objects[i] = aObjects[i].getObject();
		}
		return objects;		
	}
	
	/**
	 * Each call returns new ESCObject wrappers around the stored elements.
	 */
	public ESCObject[] getESCObjects() {
		ESCObject[] objects = new ESCObject[mObject.getLength()];
		for (int i=0; i<objects.length; i++) {
			objects[i] = new ESCObject(mObject.elements[i]);
		}
		return objects;
	}	
}
