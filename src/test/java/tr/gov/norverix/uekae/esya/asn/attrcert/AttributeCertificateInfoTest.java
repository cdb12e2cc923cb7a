/*
 * Round-trips this package's attribute certificate ASN.1 types against BouncyCastle. Each value is
 * built with BouncyCastle, DER-encoded, decoded into the package's class, re-encoded and compared
 * byte for byte, and then printed. Field checks on the decoded objects confirm that the parts
 * landed where expected. A swapped set confirms that encoding sorts SET OF members, and a short
 * info confirms that a missing holder is reported.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Type;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Attribute;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.V2AttributeCertificateInfoGenerator;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;

class AttributeCertificateInfoTest {

    /**
     * Decodes der into fresh with its tag expected, re-encodes it and requires identical bytes, so
     * any field lost or reordered on either side fails here; print must also write something, and
     * fresh is returned for field checks.
     */
    static <T extends Asn1Type> T roundTrip(T fresh, ASN1Encodable bc) throws Exception {
        byte[] der = bc.toASN1Primitive().getEncoded("DER");
        fresh.decode(new Asn1BerDecodeBuffer(der), true, 0);
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        fresh.encode(buf, true);
        assertArrayEquals(der, buf.getMsgCopy());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fresh.print(new PrintStream(out), "v", 0);
        assertTrue(out.size() > 0);
        return fresh;
    }

    private static DERSequence seq(ASN1Encodable... items) {
        return new DERSequence(items);
    }

    @Test
    void attributeCertificatePartsRoundTrip() throws Exception {
        GeneralNames aa = new GeneralNames(new GeneralName(new X500Name("CN=AA,O=Example")));
        org.bouncycastle.asn1.x509.IssuerSerial serial = new org.bouncycastle.asn1.x509.IssuerSerial(aa, BigInteger.valueOf(77));
        Attribute role = new Attribute(new ASN1ObjectIdentifier("2.5.4.72"), new DERSet(new DERUTF8String("admin")));
        Attribute group = new Attribute(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.10.4"), new DERSet(seq(new DERUTF8String("ops"))));
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(new ASN1ObjectIdentifier("2.5.29.56"), false, DERNull.INSTANCE);
        extensions.addExtension(new ASN1ObjectIdentifier("2.5.29.35"), false, seq(new DERTaggedObject(false, 0, new DEROctetString(new byte[]{9}))));

        V2AttributeCertificateInfoGenerator gen = new V2AttributeCertificateInfoGenerator();
        // The holder carries both a base certificate ID under [0] and an entity name under [1],
        // and both are checked after decoding.
        gen.setHolder(org.bouncycastle.asn1.x509.Holder.getInstance(seq(new DERTaggedObject(false, 0, serial),
                new DERTaggedObject(false, 1, new GeneralNames(new GeneralName(GeneralName.rfc822Name, "h@example"))))));
        // The issuer takes the V2Form alternative, which is checked below through the choice ID.
        gen.setIssuer(new org.bouncycastle.asn1.x509.AttCertIssuer(new org.bouncycastle.asn1.x509.V2Form(aa, serial)));
        gen.setSignature(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"), DERNull.INSTANCE));
        gen.setSerialNumber(new ASN1Integer(5));
        gen.setStartDate(new ASN1GeneralizedTime("20260101000000Z"));
        gen.setEndDate(new ASN1GeneralizedTime("20270101000000Z"));
        gen.addAttribute(role);
        gen.addAttribute(group);
        gen.setExtensions(extensions.generate());
        // The info combines every part set above, including two attributes and two extensions.
        AttributeCertificateInfo info = roundTrip(new AttributeCertificateInfo(), gen.generateAttributeCertificateInfo());
        // The generator writes version integer 1, which the decoder exposes as the v2 constant.
        assertEquals(AttCertVersion.v2, info.version.value);
        // 77 is the serial given to the IssuerSerial that serves as the holder's base certificate
        // ID.
        assertEquals(BigInteger.valueOf(77), info.holder.baseCertificateID.serial.value);
        assertNotNull(info.holder.entityName);
        assertEquals(AttCertIssuer._V2FORM, info.issuer.getChoiceID());
        assertEquals(2, info.attributes.elements.length);
        assertEquals("20270101000000Z", info.attrCertValidityPeriod.notAfterTime.value);

        // The smaller types are round-tripped on their own, each from a hand-built value.
        roundTrip(new _SeqOfAttribute(), seq(role, group));
        roundTrip(new SvceAuthInfo(), seq(new GeneralName(GeneralName.uniformResourceIdentifier, "http://svc.example"),
                new GeneralName(GeneralName.rfc822Name, "u@example"), new DEROctetString(new byte[]{1, 2})));
        AttrSpec spec = roundTrip(new AttrSpec(), seq(new ASN1ObjectIdentifier("2.5.4.3"), new ASN1ObjectIdentifier("2.5.4.10")));
        assertEquals(2, spec.elements.length);
        assertEquals(1, roundTrip(new AttCertVersion(), new ASN1Integer(1)).value);
        assertEquals(0, roundTrip(new AttCertVersionV1(), new ASN1Integer(0)).value);
        _SeqOfIetfAttrSyntax_values_element values = roundTrip(new _SeqOfIetfAttrSyntax_values_element(),
                seq(new DEROctetString(new byte[]{7}), new ASN1ObjectIdentifier("1.2.3"), new DERUTF8String("staff")));
        // The three values have different types and decode as three choices, and the third one, a
        // UTF8String, must take the string alternative.
        assertEquals(IetfAttrSyntax_values_element._STRING, values.elements[2].getChoiceID());
        // DERSet sorts its members; our encoder must write the same order whatever order it holds them in
        DERSet set = new DERSet(new ASN1Encodable[]{
                seq(new DERTaggedObject(false, 0, new ASN1ObjectIdentifier("1.2.3.4.5")), new DERTaggedObject(true, 1, new ASN1Integer(300))),
                seq(new DERTaggedObject(false, 0, new ASN1ObjectIdentifier("1.2.3")), new DERTaggedObject(true, 1, new DERUTF8String("x")))});
        // BouncyCastle writes the 1.2.3 member first, because its encoding starts 30 09 against 30
        // 0c for the other member, and DER orders SET OF members by their encodings.
        _SetOfSecurityCategory categories = roundTrip(new _SetOfSecurityCategory(), set);
        // Swapping the two decoded members changes the order they are held in, so matching bytes
        // require the encoder to sort them rather than keep the held order.
        SecurityCategory first = categories.elements[0];
        categories.elements[0] = categories.elements[1];
        categories.elements[1] = first;
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        categories.encode(buf, true);
        assertArrayEquals(set.getEncoded(), buf.getMsgCopy());
    }

    @Test
    void infoWithoutHolderIsRejected() throws Exception {
        // The sequence holds a version and then a [0]-tagged empty sequence, with no holder
        // sequence between them, and decoding must report this as a missing required element.
        byte[] der = seq(new ASN1Integer(1), new DERTaggedObject(false, 0, seq())).getEncoded();
        assertThrows(Asn1MissingRequiredException.class,
                () -> new AttributeCertificateInfo().decode(new Asn1BerDecodeBuffer(der), true, 0));
    }
}
