/*
 * Builds CMS authenticated data with Bouncy Castle and checks that the project type reads each
 * part and re-encodes DER exactly. The data has an originator certificate, one key-transport
 * recipient, a triple-DES MAC, and a SHA-256 digest calculator with authenticated attributes. Both
 * the DER form and the default encoding are decoded, and both must re-encode to the same DER
 * bytes.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSAuthenticatedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.OriginatorInfoGenerator;
import org.bouncycastle.cms.jcajce.JceCMSMacCalculatorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

class AuthenticatedDataTest {

    @Test
    void decodesAndReencodesAuthenticatedDataWithAllParts() throws Exception {
        // certificate() builds a new certificate on each call, so the originator and recipient
        // certificates are separate objects over the same key pair.
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(certificate());
        CMSAuthenticatedDataGenerator generator = new CMSAuthenticatedDataGenerator();
        generator.setOriginatorInfo(new OriginatorInfoGenerator(certificate()).generate());
        generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(cert));
        ContentInfo bc = generator.generate(new CMSProcessableByteArray(new byte[] {1, 2, 3}),
                new JceCMSMacCalculatorBuilder(CMSAlgorithm.DES_EDE3_CBC)
                        .setProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider()).build(),
                new JcaDigestCalculatorProviderBuilder().build().get(
                        new org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder().find("SHA-256")))
                .toASN1Structure();
        org.bouncycastle.asn1.cms.AuthenticatedData expected =
                org.bouncycastle.asn1.cms.AuthenticatedData.getInstance(bc.getContent());
        // DER is forced so that the re-encoding can be compared byte for byte.
        byte[] encoded = expected.getEncoded(ASN1Encoding.DER);

        AuthenticatedData data = decode(new AuthenticatedData(), encoded);
        assertEquals(1, data.originatorInfo.certs.elements.length);
        assertEquals(1, data.recipientInfos.elements.length);
        assertNotNull(data.digestAlgorithm);
        // The attribute count comes from Bouncy Castle's own view of the structure, so the test
        // holds whatever attributes the generator added.
        assertEquals(expected.getAuthAttrs().size(), data.authAttrs.elements.length);
        assertArrayEquals(expected.getMac().getOctets(), data.mac.value);
        assertArrayEquals(encoded, encode(data));

        // As the assertion message states, the default encoding carries the content octets in
        // constructed BER form. Decoding joins them into one value, and re-encoding must still
        // give the DER bytes.
        AuthenticatedData ber = decode(new AuthenticatedData(), expected.getEncoded());
        assertArrayEquals(new byte[] {1, 2, 3}, ber.encapContentInfo.eContent.value, "BER constructed content octets");
        assertArrayEquals(encoded, encode(ber));
    }
}
