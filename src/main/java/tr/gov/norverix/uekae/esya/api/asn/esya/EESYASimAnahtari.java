/*
 * Wrapper around a caller-built ESYASimAnahtari object, adding only the base class's access and
 * encoding.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.esya.ESYASimAnahtari;

public class EESYASimAnahtari extends BaseASNWrapper<ESYASimAnahtari>
{
    public EESYASimAnahtari(ESYASimAnahtari aObject) {
        super(aObject);
    }
}
