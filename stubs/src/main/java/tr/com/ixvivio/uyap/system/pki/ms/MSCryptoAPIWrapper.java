/*
 * Stand-in for the native binding to Windows CryptoAPI (the MSCryptoAPIWrapper DLL), a host these machines lack.
 * A PKCS#12 key store stands for the user's personal store: its path and password are the system properties
 * "mscapi.keystore" and "mscapi.keystore.password"; its key entries are the key containers. A container is found
 * by user id (the first word of its certificate's common name) and key usage (signing or key encipherment).
 * All crypto is the JDK's: SHA256withRSA signatures over the data; an envelope is an AES key wrapped with the
 * exchange certificate's RSA key, then the data under AES/GCM. Status codes are 0 or the Windows error codes
 * the provider names.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

import java.io.FileInputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import sun.security.x509.X500Name;

public class MSCryptoAPIWrapper {
	private static final int NTE_BAD_SIGNATURE = -2146893818;
	private static final int CRYPT_E_NOT_FOUND = -2146885628;
	private static final int AT_KEYEXCHANGE = 1;
	private static final int AT_SIGNATURE = 2;
	private static final int PROV_RSA_FULL = 1;
	private static final String SIGNATURE = "SHA256withRSA";
	private static final String WRAP = "RSA/ECB/PKCS1Padding";
	private static final String CIPHER = "AES/GCM/NoPadding";

	private static KeyStore store;
	private static char[] password;

	public MSCryptoAPIWrapper() throws MSCryptoServicesException {
		try (FileInputStream in = new FileInputStream(System.getProperty("mscapi.keystore"))) {
			char[] storePassword = System.getProperty("mscapi.keystore.password", "").toCharArray();
			KeyStore loaded = KeyStore.getInstance("PKCS12");
			loaded.load(in, storePassword);
			store = loaded;
			password = storePassword;
		} catch (Exception e) {
			throw new MSCryptoServicesException(CRYPT_E_NOT_FOUND);
		}
	}

	private static Vector containers(int keySpec) throws KeyStoreException {
		Vector names = new Vector();
		for (Enumeration e = store.aliases(); e.hasMoreElements();) {
			String alias = (String) e.nextElement();
			boolean[] usage = store.isKeyEntry(alias) ? certificate(alias).getKeyUsage() : null;
			if (usage != null && (keySpec == AT_SIGNATURE ? usage[0] || usage[1] : usage[2]))
				names.addElement(alias);
		}
		return names;
	}

	private static X509Certificate certificate(String container) throws KeyStoreException {
		return container == null ? null : (X509Certificate) store.getCertificate(container);
	}

	private static String containerName(String uid, int keySpec) {
		try {
			for (Enumeration e = containers(keySpec).elements(); e.hasMoreElements();) {
				String alias = (String) e.nextElement();
				String cn = new X500Name(certificate(alias).getSubjectX500Principal().getName()).getCommonName();
				if (cn != null && cn.trim().split("\\s+")[0].equals(uid))
					return alias;
			}
		} catch (Exception e) {
			// no such container
		}
		return null;
	}

	public static String getSignatureKeyContainerName(String uid) {
		return containerName(uid, AT_SIGNATURE);
	}

	public static String getExchangeKeyContainerName(String uid) {
		return containerName(uid, AT_KEYEXCHANGE);
	}

	private int certificates(Vector certs, int keySpec) {
		try {
			for (Enumeration e = containers(keySpec).elements(); e.hasMoreElements();)
				certs.addElement(certificate((String) e.nextElement()));
			return 0;
		} catch (KeyStoreException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	public int getPersonalDigitalSignatureCertificates(Vector certs) {
		return certificates(certs, AT_SIGNATURE);
	}

	public int getPersonalKeyExchangeCertificates(Vector certs) {
		return certificates(certs, AT_KEYEXCHANGE);
	}

	public int getSignatureCertificate(BinaryData out, String container) {
		try {
			X509Certificate cert = certificate(container);
			if (cert == null)
				return CRYPT_E_NOT_FOUND;
			out.setSignerCertificates(new X509Certificate[] { cert });
			return 0;
		} catch (KeyStoreException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	public int getKeyExchangeCertificate(BinaryData out, String container) {
		try {
			X509Certificate cert = certificate(container);
			if (cert == null)
				return CRYPT_E_NOT_FOUND;
			out.setExchangeCertificates(new X509Certificate[] { cert });
			return 0;
		} catch (KeyStoreException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	public int signUsingSpecifiedKeyContainer(String container, BinaryData in, BinaryData out) {
		try {
			Signature signer = Signature.getInstance(SIGNATURE);
			signer.initSign((PrivateKey) store.getKey(container, password));
			signer.update(in.getData());
			out.setData(signer.sign());
			out.setSignerCertificates(new X509Certificate[] { certificate(container) });
			return 0;
		} catch (GeneralSecurityException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	public int verify(BinaryData signedData, BinaryData signature) {
		try {
			Signature verifier = Signature.getInstance(SIGNATURE);
			verifier.initVerify(signature.getSignerCertificates()[0]);
			verifier.update(signedData.getData());
			return verifier.verify(signature.getData()) ? 0 : NTE_BAD_SIGNATURE;
		} catch (SignatureException e) {
			return NTE_BAD_SIGNATURE;
		} catch (GeneralSecurityException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	/**
	 * The personal store behind this stand-in holds no revocation information.
	 */
	public int checkRevocationStatus(BinaryData certs, BinaryData revocationOut) {
		return CRYPT_E_NOT_FOUND;
	}

	public int encrypt(BinaryData in, BinaryData out) {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			Key key = generator.generateKey();
			Cipher wrap = Cipher.getInstance(WRAP);
			wrap.init(Cipher.WRAP_MODE, in.getExchangeCertificates()[0]);
			byte[] wrapped = wrap.wrap(key);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] iv = cipher.getIV();
			byte[] body = cipher.doFinal(in.getData());
			out.setData(ByteBuffer.allocate(4 + wrapped.length + iv.length + body.length).putShort(
					(short) wrapped.length).putShort((short) iv.length).put(wrapped).put(iv).put(body).array());
			return 0;
		} catch (GeneralSecurityException e) {
			return CRYPT_E_NOT_FOUND;
		}
	}

	public int decrypt(BinaryData in, BinaryData out) {
		try {
			ByteBuffer envelope = ByteBuffer.wrap(in.getData());
			byte[] wrapped = new byte[envelope.getShort()];
			byte[] iv = new byte[envelope.getShort()];
			envelope.get(wrapped).get(iv);
			byte[] body = new byte[envelope.remaining()];
			envelope.get(body);
			for (Enumeration e = containers(AT_KEYEXCHANGE).elements(); e.hasMoreElements();) {
				try {
					Cipher unwrap = Cipher.getInstance(WRAP);
					unwrap.init(Cipher.UNWRAP_MODE, store.getKey((String) e.nextElement(), password));
					Cipher cipher = Cipher.getInstance(CIPHER);
					cipher.init(Cipher.DECRYPT_MODE, unwrap.unwrap(wrapped, "AES", Cipher.SECRET_KEY),
							new GCMParameterSpec(128, iv));
					out.setData(cipher.doFinal(body));
					return 0;
				} catch (GeneralSecurityException notThisKey) {
					// the envelope is for another container
				}
			}
		} catch (KeyStoreException e) {
			// no containers
		} catch (BufferUnderflowException | NegativeArraySizeException e) {
			// no envelope
		}
		return CRYPT_E_NOT_FOUND;
	}

	public int getProviderNames(Vector csps) {
		csps.addElement(new CSP(System.getProperty("mscapi.keystore"), PROV_RSA_FULL));
		return 0;
	}

	public int setProviderName(String name) {
		return 0;
	}
}
