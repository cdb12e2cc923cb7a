/*
 * Has Bouncy Castle sign three bytes with one signer. The signer carries the default signed
 * attributes plus one unsigned challenge-password attribute. The resulting SignerInfo DER is
 * decoded and checked for version, identifier choice, attribute counts and signature, then for
 * byte-identical re-encoding. Reversing the decoded signed attributes must not change the output,
 * because a DER SET OF is sorted when encoded.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

class SignerInfoTest {

    @Test
    void decodesReencodesAndPrintsASignerInfoWithSignedAndUnsignedAttributes() throws Exception {
        // AttributeTable takes a Hashtable keyed by attribute type identifier.
        Hashtable<Object, Attribute> unsigned = new Hashtable<>();
        unsigned.put(PKCSObjectIdentifiers.pkcs_9_at_challengePassword, new Attribute(
                PKCSObjectIdentifiers.pkcs_9_at_challengePassword, new DERSet(new DERUTF8String("x"))));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(new AttributeTable(unsigned)))
                .build(signer(), certificate()));
        // With true the content is encapsulated; only the single signer is kept.
        SignerInformation bc = generator.generate(new CMSProcessableByteArray(new byte[] {1, 2, 3}), true)
                .getSignerInfos().getSigners().iterator().next();
        byte[] encoded = bc.toASN1Structure().getEncoded(ASN1Encoding.DER);

        SignerInfo info = decode(new SignerInfo(), encoded);
        // Version 1 goes with an issuer-and-serial identifier, as checked on the next line.
        assertEquals(1, info.version.value);
        assertEquals(SignerIdentifier._ISSUERANDSERIALNUMBER, info.sid.getChoiceID());
        assertEquals(bc.getSignedAttributes().size(), info.signedAttrs.elements.length);
        assertEquals(1, info.unsignedAttrs.elements.length);
        assertArrayEquals(bc.getSignature(), info.signature.value);
        assertArrayEquals(encoded, encode(info));

        // Arrays.asList is a view of the array, so reverse reorders info.signedAttrs.elements in
        // place.
        java.util.Collections.reverse(java.util.Arrays.asList(info.signedAttrs.elements));
        assertArrayEquals(encoded, encode(info), "signed attributes held out of order still encode in DER order");

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        info.print(new PrintStream(printed), "signerInfo", 0);
        assertTrue(printed.size() > 0);
    }
}
