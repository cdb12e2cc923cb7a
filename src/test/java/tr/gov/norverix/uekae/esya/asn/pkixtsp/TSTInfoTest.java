package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import com.objsys.asn1j.runtime.Asn1Boolean;

import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.Test;

class TSTInfoTest {

    @Test
    void decodesAndReencodesTheInfoOfATimeStampToken() throws Exception {
        // The signing certificate carries the time-stamping key purpose, which the token generator
        // requires.
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", KEYS.getPrivate(),
                        new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(certificate())),
                new JcaDigestCalculatorProviderBuilder().build().get(
                        new DefaultDigestAlgorithmIdentifierFinder().find("SHA-256")),
                new ASN1ObjectIdentifier("1.2.3.4"));
        generator.setAccuracySeconds(1);
        generator.setAccuracyMillis(5);
        TimeStampRequestGenerator request = new TimeStampRequestGenerator();
        // The request supplies the imprint and nonce 99; 42 is the token's serial number.
        TimeStampToken token = generator.generate(
                request.generate(NISTObjectIdentifiers.id_sha256, new byte[32], BigInteger.valueOf(99)),
                BigInteger.valueOf(42), new Date());
        byte[] encoded = token.getTimeStampInfo().toASN1Structure().getEncoded(ASN1Encoding.DER);

        TSTInfo info = decode(new TSTInfo(), encoded);
        assertArrayEquals(new int[] {1, 2, 3, 4}, info.policy.value);
        assertArrayEquals(new byte[32], info.messageImprint.hashedMessage.value);
        assertEquals(BigInteger.valueOf(42), info.serialNumber.value);
        // Both sides are compared in milliseconds since the epoch.
        assertEquals(token.getTimeStampInfo().getGenTime(), info.genTime.getTime().getTime());
        assertEquals(5, info.accuracy.millis.value);
        assertEquals(BigInteger.valueOf(99), info.nonce.value);
        // After ordering is set to false explicitly, the output must still match Bouncy Castle's
        // encoding byte for byte.
        info.ordering = new Asn1Boolean(false);
        assertArrayEquals(encoded, encode(info));
    }
}
