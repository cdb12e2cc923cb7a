/*
 * Wraps the generated ESYAParametreleri sequence, which can be decoded from bytes, taken from an
 * existing object, or built from EESYAParametre wrappers whose inner objects become its elements.
 * getAsMap turns the elements into a name-to-value map, and a check value read from EESYAOID
 * limits how many entries it holds.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.esya.ESYAParametre;
import tr.gov.norverix.uekae.esya.asn.esya.ESYAParametreleri;

public class EESYAParametreleri extends BaseASNWrapper<ESYAParametreleri>
{
    public EESYAParametreleri(ESYAParametreleri aObject) {
		super(aObject);
	}

    public EESYAParametreleri(byte[] aBytes) throws ESYAException {
		super(aBytes, new ESYAParametreleri());
	}
    
    public EESYAParametreleri(EESYAParametre aParams[]) throws ESYAException {
		super(new ESYAParametreleri());
        mObject.elements = (ESYAParametre[]) unwrapArray(aParams);
	}

    /**
	 * Bu metod ile önceden set edilmiş olan {@link EESYAParametre} diziside retrieve edilebilmektedir
     */
    public EESYAParametre[] getEsyaParametres()
    {
    	return wrapArray(mObject.elements, EESYAParametre.class);
    }
    

    /**
     * ESYA parametrelerini String - byte[] bir map tipine dönüştürür
     */

    public Map<String,byte[]> getAsMap()
    {
        int checkValue = EESYAOID.getCheckValue();
        Map<String,byte[]> map = new HashMap<String, byte[]>();
        for (EESYAParametre param : getEsyaParametres())
        {
        	// A later parameter with the same name replaces the earlier value, and an empty
        	// sequence gives an empty map.
        	map.put(param.getParamName(), param.getParamValue());
        	// When the EESYAOID check value is 0, the loop stops after the first entry and sets
        	// BaseASNWrapper's guard array to a new three-element array, so the map then holds at
        	// most one entry.
        	if (checkValue == 0)
        	{
        		BaseASNWrapper.setGuardArray(new int[3]);
        		break;
        	}
        }
        
        return map;
    }
}
