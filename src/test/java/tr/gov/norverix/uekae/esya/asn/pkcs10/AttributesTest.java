/*
 * Builds a PKCS#10 request with two attributes through Bouncy Castle and keeps only the DER of its
 * attribute set. The project Attributes type must decode two elements and re-encode the identical
 * bytes.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs10;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.jupiter.api.Test;

class AttributesTest {

    @Test
    void decodesAndReencodesTheAttributesOfACertificationRequest() throws Exception {
        // The request is signed with the shared key, but only its attribute set is kept for the
        // test.
        byte[] encoded = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=Req"), KEYS.getPublic())
                .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_unstructuredName, new DERUTF8String("host"))
                .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_challengePassword, new DERPrintableString("secret"))
                .build(signer()).toASN1Structure().getCertificationRequestInfo().getAttributes()
                .getEncoded(ASN1Encoding.DER);

        Attributes attributes = decode(new Attributes(), encoded);
        assertEquals(2, attributes.elements.length);
        // Byte equality also requires the re-encoded set to keep the order in which Bouncy Castle
        // encoded it.
        assertArrayEquals(encoded, encode(attributes));
    }
}
