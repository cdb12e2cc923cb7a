/*
 * Wraps a CMS SignerInfo, finds signed or unsigned attributes by type identifier, and appends
 * unsigned attributes. Lookups return a new list, empty when the set is absent or nothing matches,
 * with one wrapper per matching attribute in set order.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;
import tr.gov.norverix.uekae.esya.asn.cms.UnsignedAttributes;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class ESignerInfo extends BaseASNWrapper<SignerInfo> {

    public ESignerInfo(SignerInfo aSignerInfo) {
        super(aSignerInfo);
    }

    public List<EAttribute> getSignedAttribute(Asn1ObjectIdentifier aOid) {
        return find(mObject.signedAttrs == null ? null : mObject.signedAttrs.elements, aOid);
    }

    public List<EAttribute> getUnsignedAttribute(Asn1ObjectIdentifier aOid) {
        return find(mObject.unsignedAttrs == null ? null : mObject.unsignedAttrs.elements, aOid);
    }

    public void addUnsignedAttribute(EAttribute aAttribute) {
        // An absent unsigned set is created empty first, so the copy below always has an array to
        // grow.
        if (mObject.unsignedAttrs == null)
            mObject.unsignedAttrs = new UnsignedAttributes(new Attribute[0]);
        Attribute[] attributes = Arrays.copyOf(mObject.unsignedAttrs.elements, mObject.unsignedAttrs.elements.length + 1);
        attributes[attributes.length - 1] = aAttribute.getObject();
        // The attribute is appended even if one with the same type is already there, and the
        // wrapped Attribute object itself is stored.
        mObject.unsignedAttrs.elements = attributes;
    }

    private static List<EAttribute> find(Attribute[] aAttributes, Asn1ObjectIdentifier aOid) {
        List<EAttribute> found = new ArrayList<EAttribute>();
        if (aAttributes != null)
            for (Attribute attribute : aAttributes)
                if (attribute.type.equals(aOid))
                    found.add(new EAttribute(attribute));
        return found;
    }
}
