/*
 * Tests how ESA detects archive time-stamp attributes, and part of its conversion, on CMS
 * signatures made by CadesTestData. The three signatures differ only in their unsigned attributes:
 * none, one holding NULL that ESA reads as v3, and a v2 archive time stamp holding a real token.
 * Conversions run with empty parameter maps and must throw. The test then checks what they left in
 * the certificate set.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.attributes;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.cert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.keyPair;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.sign;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.token;

import java.security.KeyPair;
import java.util.HashMap;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

class ESATest {

    @Test
    void loadsAndFindsArchiveTimeStamps() throws Exception {
        KeyPair keys = keyPair(), tsaKeys = keyPair();
        // The signer certificate is self-signed; the TSA certificate is issued with the signer's
        // key and marked for time stamping.
        X509CertificateHolder cert = cert("Signer", keys.getPublic(), "Signer", keys.getPrivate(), false);
        X509CertificateHolder tsaCert = cert("TSA", tsaKeys.getPublic(), "Signer", keys.getPrivate(), true);

        ESA plain = esa(keys, cert, null);
        assertFalse(plain._checkIfSignerIsESAV3());
        assertFalse(plain.mSignedData.checkIfAnyESAv2Exist());

        // The attribute value is a bare NULL; only its type marks the signer as v3.
        ESA v3 = esa(keys, cert, attributes("0.4.0.1733.2.4", DERNull.INSTANCE));
        assertTrue(v3._checkIfSignerIsESAV3());
        assertFalse(v3.mSignedData.checkIfAnyESAv2Exist());

        // The v2 attribute carries a token signed by the TSA.
        ESA v2 = esa(keys, cert, attributes("1.2.840.113549.1.9.16.2.48", token(tsaKeys.getPrivate(), tsaCert, null)));
        assertFalse(v2._checkIfSignerIsESAV3());
        assertTrue(v2.mSignedData.checkIfAnyESAv2Exist());

        // with the emptied parameter names every parameter shares one key: a BES conversion stops at the first read
        assertThrows(CMSSignatureException.class, () -> plain._convert(ESignatureType.TYPE_BES, new HashMap<>()));
        // an ES-A conversion adds the time-stamp certificates, then stops where the archive time stamp is made
        assertThrows(CMSSignatureException.class, () -> v2._convert(ESignatureType.TYPE_ESA, new HashMap<>()));
        // once each: a second attempt adds no copy
        assertThrows(CMSSignatureException.class, () -> v2._convert(ESignatureType.TYPE_ESA, new HashMap<>()));
        // The signature was built without certificates, so the single entry is the TSA certificate
        // taken from the token.
        assertEquals(1, v2.mSignedData.getSignedData().getCertificates().size());
        assertArrayEquals(tsaCert.getEncoded(), v2.mSignedData.getSignedData().getCertificates().get(0).getEncoded());
    }

    /**
     * Wraps the first signer info of a freshly generated signature.
     */
    private static ESA esa(KeyPair aKeys, X509CertificateHolder aCert, SimpleAttributeTableGenerator aUnsigned)
            throws Exception {
        BaseSignedData signedData = new BaseSignedData(sign(aKeys.getPrivate(), aCert, aUnsigned,
                new CMSSignedDataGenerator()));
        return new ESA(signedData, signedData.getSignedData().getSignerInfo(0));
    }
}
