/*
 * Tests the provider from CAPIServiceProviderFactory against fixtures built here: a PKCS#12 store
 * in a temporary directory holding two self-signed RSA users, a local HTTP server that serves
 * CRLs, and an in-memory LDAP directory. The static setup must run first, because it writes the
 * store and sets the mscapi.keystore properties before getting the provider that every test
 * shares. The cert helper makes every certificate, and its issuer, signing key, serial and CRL URL
 * set up each revocation case.
 */
package tr.com.ixvivio.uyap.system.pki;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProvider;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.RevocationStatus;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.Signature;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.Subprovider;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.exception.CryptoServiceException;
import tr.com.ixvivio.uyap.system.pki.ms.LDAPCertificateFetcher;
import tr.com.ixvivio.uyap.system.pki.ms.spi.CAPIServiceProviderFactory;

class PkiServicesTest {
	@TempDir
	static Path dir;
	/**
	 * Shared fixtures; key1 and key2 are also reused as subject keys for the CA-issued
	 * certificates in the revocation test.
	 */
	static KeyPair key1, key2;
	static X509Certificate user1, user2;
	static CryptoServiceProvider provider;

	static KeyPair keyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	static X509Certificate cert(String subject, PublicKey key, String issuer, PrivateKey signer, long serial,
			String crlUrl) throws Exception {
		// Validity runs from 60,000 ms before creation to 3,600,000 ms after, an hour and a minute
		// in all.
		X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
				BigInteger.valueOf(serial), new Date(System.currentTimeMillis() - 60000),
				new Date(System.currentTimeMillis() + 3600000), new X500Name(subject), key);
		// Critical key usage with both digitalSignature and keyEncipherment; user certificates
		// built with it are expected in both the signature list and the key-exchange list.
		builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
		// A certificate gets a distribution point only when a URL is given: one URI name, with no
		// reasons and no CRL issuer.
		if (crlUrl != null)
			builder.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] {
					new DistributionPoint(new DistributionPointName(new GeneralNames(
							new GeneralName(GeneralName.uniformResourceIdentifier, crlUrl))), null, null) }));
		// Signed with SHA256withRSA by signer; passing the subject's own private key, with the
		// subject as issuer, gives a self-signed certificate.
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
	}

	@BeforeAll
	static void personalStore() throws Exception {
		key1 = keyPair();
		key2 = keyPair();
		user1 = cert("CN=User1 Surname,O=Test", key1.getPublic(), "CN=User1 Surname,O=Test", key1.getPrivate(), 1, null);
		user2 = cert("CN=User2 Other,O=Test", key2.getPublic(), "CN=User2 Other,O=Test", key2.getPrivate(), 2, null);
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(null, null);
		store.setKeyEntry("first", key1.getPrivate(), "secret".toCharArray(), new Certificate[] { user1 });
		store.setKeyEntry("second", key2.getPrivate(), "secret".toCharArray(), new Certificate[] { user2 });
		Path file = dir.resolve("personal.p12");
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			store.store(out, "secret".toCharArray());
		}
		// Set before getProvider because the provider is expected to open the store named here;
		// the subprovider test compares its name to this path.
		System.setProperty("mscapi.keystore", file.toString());
		System.setProperty("mscapi.keystore.password", "secret");
		provider = new CAPIServiceProviderFactory().getProvider();
	}

	@Test
	void signsForUidAndCertificateAndVerifies() throws Exception {
		Signature byUid = new Signature();
		byUid.setDataToBeSigned("data".getBytes());
		// A short identifier is enough to select user1, while byCert selects its key by
		// certificate.
		provider.sign(byUid, "User1");
		Signature byCert = new Signature();
		byCert.setDataToBeSigned("data".getBytes());
		provider.sign(byCert, user2);
		assertEquals(user1, byUid.getSignerCertificates()[0]);
		assertEquals(user2, byCert.getSignerCertificates()[0]);
		java.security.Signature jdk = java.security.Signature.getInstance("SHA256withRSA");
		jdk.initVerify(user2);
		jdk.update("data".getBytes());
		assertTrue(jdk.verify(byCert.getSignatureBytes()));
		assertTrue(provider.verify(byUid) && provider.verify(byCert));
		// Changing one letter of the data after signing must make verify fail, so verify uses the
		// data set at the time of the call.
		byUid.setDataToBeSigned("date".getBytes());
		assertFalse(provider.verify(byUid));
	}

	@Test
	void signForUnknownUidFails() {
		Signature signature = new Signature();
		signature.setDataToBeSigned("data".getBytes());
		assertThrows(CryptoServiceException.class, () -> provider.sign(signature, "Nobody"));
	}

	@Test
	void encryptsForUidAndCertificateAndDecrypts() throws Exception {
		// decrypt gets only the ciphertext, so the provider must find the matching private key
		// itself, for a UID target and a certificate target alike.
		assertArrayEquals("one".getBytes(), provider.decrypt(provider.personalEncrypt("one".getBytes(), "User1")));
		assertArrayEquals("two".getBytes(), provider.decrypt(provider.personalEncrypt("two".getBytes(), user2)));
	}

	@Test
	void listsCertificatesAndSubproviders() throws Exception {
		Set<Object> both = Set.of(user1, user2);
		assertEquals(both, new HashSet<>(Collections.list(provider.getDigitalSignatureCertificates())));
		assertEquals(both, new HashSet<>(Collections.list(provider.getKeyExchangeCertificates())));
		List<?> subproviders = Collections.list(provider.getSubproviders());
		assertEquals(1, subproviders.size());
		Subprovider subprovider = (Subprovider) subproviders.get(0);
		assertEquals(System.getProperty("mscapi.keystore"), subprovider.getName());
	}

	@Test
	void checksRevocationWithHttpCrl() throws Exception {
		// Port 0 lets the system choose a free port, and the URL is built from the port actually
		// bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ca.crl";
			KeyPair ca = keyPair();
			// The revoked certificate gets serial 10 and the good one serial 11; both are issued
			// by the CA and point at ca.crl, while the CA certificate itself has no distribution
			// point.
			X509Certificate revoked = cert("CN=Revoked", key1.getPublic(), "CN=CA", ca.getPrivate(), 10, url);
			X509Certificate good = cert("CN=Good", key2.getPublic(), "CN=CA", ca.getPrivate(), 11, url);
			X509Certificate caCert = cert("CN=CA", ca.getPublic(), "CN=CA", ca.getPrivate(), 1, null);
			X509v2CRLBuilder crl = new X509v2CRLBuilder(new X500Name("CN=CA"), new Date());
			crl.addCRLEntry(BigInteger.TEN, new Date(), CRLReason.keyCompromise);
			byte[] crlBytes = crl.build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate())).getEncoded();
			// An empty list that claims issuer CN=CA but is signed with key1, so its signature
			// does not verify against the CA key.
			byte[] forgedBytes = new X509v2CRLBuilder(new X500Name("CN=CA"), new Date())
					.build(new JcaContentSignerBuilder("SHA256withRSA").build(key1.getPrivate())).getEncoded();
			// Both paths use the same handler shape; each lambda captures its own name and serves
			// the matching bytes with an exact content length.
			for (String name : new String[] { "/ca.crl", "/forged.crl" })
				server.createContext(name, exchange -> {
					byte[] body = name.equals("/ca.crl") ? crlBytes : forgedBytes;
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
					exchange.close();
				});
			server.start();
			// The end certificates come before the CA certificate. Only the certificate with
			// serial 10 comes back as untrusted, and that one revocation marks the whole status as
			// revoked.
			RevocationStatus status = provider.checkRevocation(new Certificate[] { revoked, good, caCert });
			assertTrue(status.isRevoked());
			assertArrayEquals(new Certificate[] { revoked }, status.getUntrustedCertificates());
			assertFalse(provider.checkRevocation(new Certificate[] { good, caCert }).isRevoked());
			X509Certificate ldapOnly = cert("CN=Ldap", key2.getPublic(), "CN=CA", ca.getPrivate(), 12, "ldap://127.0.0.1/cn=CA");
			assertFalse(provider.checkRevocation(new Certificate[] { ldapOnly, caCert }).isRevoked(), "no HTTP list: skipped");
			// Reuses serial 10 but points at the forged list. Since that list is empty, only a
			// signature check on the list can make this call fail.
			X509Certificate forged = cert("CN=Forged", key1.getPublic(), "CN=CA", ca.getPrivate(), 10,
					url.replace("ca.crl", "forged.crl"));
			assertThrows(CryptoServiceException.class, () -> provider.checkRevocation(new Certificate[] { forged, caCert }),
					"a list the issuer did not sign");
			// Without the CA certificate in the array the list cannot be verified, and this case
			// must also fail.
			assertThrows(CryptoServiceException.class, () -> provider.checkRevocation(new Certificate[] { revoked }),
					"no issuer to check the list with");
		} finally {
			server.stop(0);
		}
	}

	@Test
	void fetchesCertificatesFromLdap() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=test");
		config.setSchema(null);
		// Log records arrive on server threads, so a copy-on-write list lets the test thread read
		// the count while those threads append to it.
		List<String> unbinds = new java.util.concurrent.CopyOnWriteArrayList<>();
		config.setAccessLogHandler(new java.util.logging.Handler() {
			public void publish(java.util.logging.LogRecord record) {
				if (record.getMessage().contains("UNBIND"))
					unbinds.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		try {
			server.add("dn: dc=test", "objectClass: domain", "dc: test");
			X509Certificate[] users = { user1, user2 };
			for (int i = 1; i <= 2; i++)
				server.add("dn: cn=User" + i + ",dc=test", "objectClass: person", "cn: User" + i,
						"userCertificate;binary:: " + Base64.getEncoder().encodeToString(users[i - 1].getEncoded()));
			// An entry without a certificate; the first fetch must skip it, since that fetch
			// returns only the two user certificates.
			server.add("dn: cn=NoCert,dc=test", "objectClass: person", "cn: NoCert", "sn: x");
			server.startListening();
			LDAPCertificateFetcher fetcher = new LDAPCertificateFetcher(null, null, null);
			fetcher.setRootDirectory("ldap://127.0.0.1:" + server.getListenPort() + "/dc=test");
			fetcher.setCertificateAttribute("userCertificate;binary");
			assertEquals(Set.of(user1, user2), Set.of(fetcher.fetchCertificates()));
			fetcher.setMatchString("(cn=User2)");
			assertArrayEquals(new X509Certificate[] { user2 }, fetcher.fetchCertificates());
			fetcher.setMatchString("(cn=User*)");
			fetcher.setReturnSetLimit(1);
			// With a limit of 1 and a filter matching two entries, exactly one certificate comes
			// back.
			assertEquals(1, fetcher.fetchCertificates().length, "the certificates read up to the limit");
			// Waits up to 50 times 100 ms, five seconds in all, for the three searches' unbind
			// records, since they may be logged after a fetch returns.
			for (int wait = 0; wait < 50 && unbinds.size() < 3; wait++)
				Thread.sleep(100);
			assertEquals(3, unbinds.size(), "each search's connection is closed");
		} finally {
			server.shutDown(true);
		}
	}

	@Test
	void signerUidIsTheUpperCasedCommonName() throws Exception {
		Signature signature = new Signature();
		signature.setSignerCertificates(new X509Certificate[] { user1 });
		assertEquals("USER1 SURNAME", signature.getSignerUID(0));
		// Here CN follows O and both values contain escaped commas; the expected UID keeps the
		// comma unescaped and ignores the O value.
		signature.setSignerCertificates(new X509Certificate[] { cert("O=Acme\\, Inc,CN=Doe\\, John", key1.getPublic(),
				"CN=CA", key1.getPrivate(), 3, null) });
		assertEquals("DOE, JOHN", signature.getSignerUID(0));
	}
}
