/*
 * Builds an X.509 extension from an OID, a criticality flag and an extension value, storing the
 * value's encoding as the extension's octet string.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extension;

public class EExtension extends BaseASNWrapper<Extension> {

    public EExtension(int[] aOid, boolean aCritical, ExtensionType aValue) {
        super(new Extension());
        mObject.extnID = new Asn1ObjectIdentifier(aOid);
        mObject.critical = new Asn1Boolean(aCritical);
        // aValue must not be null, since its getEncoded() result becomes extnValue.
        mObject.extnValue = new Asn1OctetString(aValue.getEncoded());
    }
}
