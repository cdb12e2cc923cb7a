package tr.com.ixvivio.uyap.system.pki.crypto.spi;

import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

public  class Signature {	
	private byte [] signatureBytes;
	private X509Certificate [] signerCertificates;
	private byte[] dataToBeSigned;
	
	// birinci öncelikli alan 
	private static final String UID_X509_CERT_FIELD_NAME = "CN";
	
	public byte[] getSignatureBytes() {
		return signatureBytes;
	}
	public X509Certificate[] getSignerCertificates() {
		return signerCertificates;
	}
	public void setSignatureBytes(byte[] signatureBytes) {
		this.signatureBytes = signatureBytes;
	}
	public void setSignerCertificates(X509Certificate[] signerCertificates) {
		this.signerCertificates = signerCertificates;
	}
	public byte[] getDataToBeSigned()
	{
		return dataToBeSigned;
	}
	public void setDataToBeSigned(byte[] dataToBeSigned)
	{
		this.dataToBeSigned = dataToBeSigned;
	}	
	
	public String getSignerUID(int index) {
		String signerUID = null;
		if(signerCertificates != null)
		{
			if(index < signerCertificates.length && index >= 0)
			{
				signerUID = getSignerUID(signerCertificates[index]);
			}
		}
		return signerUID;
	}
	
	public String getSignerUID(X509Certificate signerCert) {
		String subjectDN = signerCert.getSubjectDN().getName().toUpperCase();
		StringTokenizer tokens = new StringTokenizer(subjectDN, ",=");
		
		String uId = null;
		String fieldName;
		String fieldValue;
		
		while(tokens.hasMoreTokens())
		{
			fieldName = tokens.nextToken().trim();
			fieldValue = tokens.nextToken().trim();			
			if (fieldName.startsWith(UID_X509_CERT_FIELD_NAME))
			{
				uId = fieldValue;
				break;
			}
		}
		return uId;
	}

}
