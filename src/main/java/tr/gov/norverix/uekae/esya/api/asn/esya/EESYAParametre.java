/*
 * Wraps an ESYAParametre and returns its parameter name and the raw bytes of its value straight
 * from the decoded fields.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.esya.ESYAParametre;

public class EESYAParametre extends BaseASNWrapper<ESYAParametre>
{
    public EESYAParametre(ESYAParametre aObject) {
        super(aObject);
    }

    public String getParamName() {
        return mObject.paramName.value;
    }

    public byte[] getParamValue() {
        return mObject.paramValue.value;
    }
}
