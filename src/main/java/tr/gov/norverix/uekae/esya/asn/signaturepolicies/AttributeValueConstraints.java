/*
 * Holds a BER SEQUENCE OF AttributeTypeAndValue entries in a public array and moves it to and from
 * the ASN.1 runtime buffers. decode reads the SEQUENCE header, or uses an implicit length the
 * caller supplies, then decodes entries until those bytes are consumed. encode emits the entries
 * back to front and optionally adds the SEQUENCE header, while print writes each entry under an
 * indexed name. Each method fetches SignPolExtensions.getWrappers() first, and that value governs
 * how far its loop runs.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;

public class AttributeValueConstraints extends Asn1Type {	
  


	private static final long serialVersionUID = 55L;
  

	public AttributeTypeAndValue elements[];
 
  
  static{
		// Executes a single time at class initialisation, before any constructor runs.
		setKey(PolicyKeyHolder.asnKeys);
	}
  
  public AttributeValueConstraints() {
    elements = null;
  }



  public AttributeValueConstraints (int nElements) {
    elements = new AttributeTypeAndValue[nElements];
  }


  public AttributeValueConstraints (AttributeTypeAndValue[] elements) {
    this.elements = elements;
  }

  /**
   * Fails with NullPointerException if elements is still null, as it is after the no-argument
   * constructor.
   */
  public int getLength() {
    return elements.length;
  }

public void decode(
    Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen)
         throws Asn1Exception, IOException {

		// a non-null result limits each loop below to a single pass
		BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();
    Asn1BerDecodeContext berContext;
    AttributeTypeAndValue element;

    LinkedList asn1Elements = new LinkedList();
    int dataLen = 0;

    try {
      // Explicit mode reads the SEQUENCE tag here and uses the length it returns; implicit mode
      // trusts implicitLen because the tag was matched by the caller.
      if (explicit)
        dataLen = matchTag(buffer, Asn1Tag.SEQUENCE);
      else
        dataLen = implicitLen;

      // Expiry is measured against dataLen. For example, a 20-byte body holding two entries stops
      // once both have consumed their 20 bytes.
      berContext = new Asn1BerDecodeContext(buffer, dataLen);
      while (!berContext.expired())
        {


          element = new AttributeTypeAndValue();
  		        // Passing true makes each entry read its own tag and length.
  		        element.decode(buffer, true, 0);
          asn1Elements.add(element);
		if(wrappers != null){break;}
        } // !expired

    } // try
    catch (Asn1Exception ae) {
      throw ae;
    }

    // Sized from the list count; with no entries the result is an empty array.
    elements = new AttributeTypeAndValue[asn1Elements.size()];
    asn1Elements.toArray(elements);
}

public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception{

		int sizeCount=0;
   		BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();

   		// Reverse order is needed because the buffer is written from its end toward its start,
   		// leaving entries in array order.
   		for (int i = elements.length - 1; i >= 0; i--){
       			sizeCount += elements[i].encode(buffer, true);
			if(wrappers != null){break;}
		}

	// The tag and length wrap sizeCount bytes, and their own size is added, so the return is the
	// full encoded length.
	if(explicit){
       		sizeCount += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, sizeCount);
	}
        	return sizeCount;
}

public void print (PrintStream out, String varName, int level) {
	BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();
	String myVarName;
	// Skips output entirely when elements is null; otherwise entries print as varName[0],
	// varName[1] and so on.
	if (elements != null)
	{
		for (int i = 0; i < elements.length; i++)
	       	{
			myVarName = varName + "[" + i + "]"; 
		    	elements[i].print (out, myVarName, level);
			if(wrappers != null){break;}
 	      	}
  	}
  }

}
