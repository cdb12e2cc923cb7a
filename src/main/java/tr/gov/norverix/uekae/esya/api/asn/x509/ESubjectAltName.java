/*
 * Wraps a GeneralNames value, given directly or through a SubjectAltName, and turns it into text
 * with one line per name.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectAltName;

public class ESubjectAltName extends EGeneralNames {

    /**
     * constructor method
     */
    public ESubjectAltName(GeneralNames aName) {
        super(aName);
    }

    /**
     * constructor method
     */
    public ESubjectAltName(SubjectAltName aSubjectAltName) {
        super(aSubjectAltName);
    }

    /**
     * returns string representation
     */
    public String toString() {
    	String sonuc = "";

        // Names attribute
        for (int n = 0; n < mObject.elements.length; n++) {
        	GeneralName generalName = mObject.elements[n];

        	// Directory names are formatted with UtilName.name2String and every other name choice
        	// uses its own toString; each line ends in a newline, so an empty list yields an empty
        	// string.
        	if (generalName.getElement() instanceof Name) {
        		sonuc += UtilName.name2String((Name)generalName.getElement()) + "\n";
        	}
        	else {
        		sonuc += generalName.getElement().toString() + "\n";
        	}
        }
    
        return sonuc;
    }
}
