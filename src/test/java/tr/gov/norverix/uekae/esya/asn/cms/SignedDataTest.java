package tr.gov.norverix.uekae.esya.asn.cms;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import com.objsys.asn1j.runtime.Asn1MissingRequiredException;

import java.util.Date;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

class SignedDataTest {

    /** The sets the archive time-stamp code walks: certificate, CRL and OCSP "other" revocation info, each kept. */
    @Test
    void readsCertificatesCrlsAndOtherRevocationInfo() throws Exception {
        X509CertificateHolder cert = certificate();
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(signer(), cert));
        generator.addCertificate(cert);
        generator.addCRL(new X509v2CRLBuilder(cert.getSubject(), new Date()).build(signer()));
        generator.addOtherRevocationInfo(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.16.2"),
                new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, new BasicOCSPRespBuilder(new RespID(cert.getSubject()))
                        .build(signer(), null, new Date())).toASN1Structure());
        byte[] encoded = generator.generate(new CMSProcessableByteArray(new byte[] {5}), true).toASN1Structure()
                .getContent().toASN1Primitive().getEncoded(ASN1Encoding.DER);

        SignedData data = decode(new SignedData(), encoded);
        assertTrue(data.certificates.elements[0].getElement() instanceof Certificate);
        RevocationInfoChoice[] crls = data.crls.elements;
        assertEquals(2, crls.length);
        RevocationInfoChoice crl = crls[0].getChoiceID() == 1 ? crls[0] : crls[1];
        RevocationInfoChoice other = crls[0].getChoiceID() == 2 ? crls[0] : crls[1];
        assertTrue(crl.getElement() instanceof CertificateList);
        OtherRevocationInfoFormat format = (OtherRevocationInfoFormat) other.getElement();
        assertArrayEquals(_cmsValues.id_ri_ocsp_response, format.otherRevInfoFormat.value);
        assertEquals(0, decode(new tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse(), format.otherRevInfo.value)
                .responseStatus.value);
        assertEquals(1, data.signerInfos.elements.length);
        assertArrayEquals(encoded, encode(data));
    }

    @Test
    void signerInfoWithoutSignatureIsNotEncoded() {
        SignerInfo info = new SignerInfo();
        info.version = new CMSVersion(1);
        assertThrows(Asn1MissingRequiredException.class, () -> encode(info));
    }
}
