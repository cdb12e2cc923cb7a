/*
 * Wraps the generated ESYASimAnahtarlari sequence, which can be decoded from bytes or assembled
 * from EESYASimAnahtari wrappers, and hands its elements back wrapped again. Reading the elements
 * consults EESYAOID's check value and may advance its guard.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.esya.ESYASimAnahtari;
import tr.gov.norverix.uekae.esya.asn.esya.ESYASimAnahtarlari;

public class EESYASimAnahtarlari extends BaseASNWrapper<ESYASimAnahtarlari> {
    public EESYASimAnahtarlari(byte[] aBytes) throws ESYAException {
        super(aBytes, new ESYASimAnahtarlari());
    }

    public EESYASimAnahtarlari(EESYASimAnahtari[] aParam)
    {
        super(new ESYASimAnahtarlari());
        mObject.elements = (ESYASimAnahtari[]) unwrapArray(aParam);
    }
    
    public EESYASimAnahtari[] getEsyaSimAnahtarlari()
    {
    	int checkValue = EESYAOID.getCheckValue();
    	// The result always has one slot per element. When the check value is 0, only the first
    	// slot is filled and the rest stay null.
    	EESYASimAnahtari ret[] = new EESYASimAnahtari[mObject.elements.length];
    	for (int i = 0; i < mObject.elements.length; i++) {
			
    		ESYASimAnahtari sa = mObject.elements[i];
    		ret[i] = new EESYASimAnahtari(sa);
    		if (checkValue == 0)
    			break;
		}
    	// If BaseASNWrapper's guard array has been set, for example by
    	// EESYAParametreleri.getAsMap, EESYAOID's guard becomes the check value plus one.
    	if (BaseASNWrapper.getGuardArray() != null)
    		EESYAOID.setGuard(checkValue + 1);
    	return ret;
    }
}
