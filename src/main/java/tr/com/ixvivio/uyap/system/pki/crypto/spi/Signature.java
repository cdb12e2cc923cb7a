/*
 * Carries the data to be signed, the resulting signature bytes and the signer certificate chain
 * between caller and provider. It can also pull the CN value out of a signer's subject name.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi;

import java.security.cert.X509Certificate;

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
	
	/**
	 * Returns null instead of throwing when there are no certificates or the index is negative or
	 * past the end.
	 */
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
	
	/**
	 * Uppercases the subject DN and splits it on commas, equals signs and plus signs that are
	 * neither escaped nor inside quotes, then reads the tokens as name and value pairs. For
	 * example, "CN=Test User, O=Org" becomes "CN", " TEST USER", " O", "ORG", so the result is
	 * "TEST USER". The returned value is uppercased. The result is the first field whose name
	 * starts with CN, or null if none does.
	 */
	public String getSignerUID(X509Certificate signerCert) {
		String subjectDN = signerCert.getSubjectDN().getName().toUpperCase();
		// a separator inside a quoted or escaped value does not split it
		String[] tokens = subjectDN.split("(?<!\\\\)[,=+](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
		
		String uId = null;
		String fieldName;
		String fieldValue;
		
		// The i + 1 bound drops a trailing token that has no value.
		for (int i = 0; i + 1 < tokens.length; i += 2)
		{
			fieldName = tokens[i].trim();
			// Removes one pair of surrounding quotes from a quoted value.
			fieldValue = tokens[i + 1].trim().replaceAll("^\"(.*)\"$", "$1");
			if (fieldName.startsWith(UID_X509_CERT_FIELD_NAME))
			{
				uId = fieldValue;
				break;
			}
		}
		return uId;
	}

}
