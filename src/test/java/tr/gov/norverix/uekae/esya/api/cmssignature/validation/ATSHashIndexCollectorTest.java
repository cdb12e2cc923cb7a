/*
 * Checks that the collector, given one signer of a CMS signed data, gathers just the certificates,
 * CRLs and OCSP responses that a hash index inside a time-stamp token does not list. When the
 * signature has no such unsigned attribute, it gathers all of them. The test makes a CA, a signer
 * and a TSA certificate, two CRLs and two OCSP responses, and puts one of each kind into the
 * index. It then signs through collect and reads the collector's three public lists.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.attributes;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.cert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.crl;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.keyPair;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.ocsp;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.sign;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.token;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.OtherRevocationInfoFormat;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.util.CollectionStore;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BES;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;

class ATSHashIndexCollectorTest {

    @Test
    void collectsWhatTheArchiveTimeStampHashIndexDoesNotCover() throws Exception {
        KeyPair caKeys = keyPair(), signerKeys = keyPair(), tsaKeys = keyPair();
        X509CertificateHolder ca = cert("CA", caKeys.getPublic(), "CA", caKeys.getPrivate(), false);
        X509CertificateHolder signerCert = cert("Signer", signerKeys.getPublic(), "CA", caKeys.getPrivate(), false);
        X509CertificateHolder tsaCert = cert("TSA", tsaKeys.getPublic(), "CA", caKeys.getPrivate(), true);
        X509CRLHolder crl1 = crl("CA", caKeys.getPrivate(), 7), crl2 = crl("CA", caKeys.getPrivate(), 8);
        // ocsp1 answers for the signer certificate and ocsp2 for the TSA certificate, both signed
        // with the CA key, so the two responses carry different content.
        OCSPResp ocsp1 = ocsp(signerCert, ca, ca, caKeys.getPrivate()), ocsp2 = ocsp(tsaCert, ca, ca, caKeys.getPrivate());

        // the index (SHA-512) covers the CA certificate, the first CRL and the first OCSP response
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        // The OCSP response is hashed inside the [1] implicitly tagged OtherRevocationInfoFormat,
        // the form it takes among the signed data's revocation choices, so a collector that hashed
        // the bare response would not find ocsp1 in the index.
        byte[] ocsp1Choice = new DERTaggedObject(false, 1, new OtherRevocationInfoFormat(
                CMSObjectIdentifiers.id_ri_ocsp_response, ocsp1.toASN1Structure())).getEncoded();
        // The order is algorithm, then certificate hashes, then CRL and OCSP hashes in one list,
        // then an empty last list; each digest call resets md, so one instance serves all three
        // hashes.
        ASN1Encodable hashIndex = new DERSequence(new ASN1Encodable[] {
                new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512),
                new DERSequence(new DEROctetString(md.digest(ca.getEncoded()))),
                new DERSequence(new ASN1Encodable[] {new DEROctetString(md.digest(crl1.getEncoded())),
                        new DEROctetString(md.digest(ocsp1Choice))}),
                new DERSequence()});
        // The index goes in as an attribute of the TSA-signed token, and collect then places that
        // token as an unsigned attribute of the signer.
        ASN1Encodable token = token(tsaKeys.getPrivate(), tsaCert, attributes("0.4.0.1733.2.5", hashIndex));

        ATSHashIndexCollector collector = collect(signerKeys, signerCert, ca, crl1, crl2, ocsp1, ocsp2,
                attributes("0.4.0.1733.2.4", token));
        // Of the two certificates that collect puts into the signed data, only signerCert is left
        // uncovered.
        assertEquals(1, collector.certificates.size());
        assertArrayEquals(signerCert.getEncoded(), collector.certificates.get(0).getEncoded());
        assertEquals(1, collector.crls.size());
        assertArrayEquals(crl2.getEncoded(), collector.crls.get(0).getEncoded());
        assertEquals(1, collector.ocspResponses.size());
        // The collector yields the inner basic response, so the expected bytes come from
        // getResponseObject and not from the OCSPResp wrapper.
        assertArrayEquals(((BasicOCSPResp) ocsp2.getResponseObject()).getEncoded(),
                collector.ocspResponses.get(0).getEncoded());

        // without the attribute: every certificate, CRL and OCSP response of the signed data
        collector = collect(signerKeys, signerCert, ca, crl1, crl2, ocsp1, ocsp2, null);
        // Each count is two because collect always adds two certificates, two CRLs and two OCSP
        // responses.
        assertEquals(2, collector.certificates.size());
        assertEquals(2, collector.crls.size());
        assertEquals(2, collector.ocspResponses.size());
    }

    /**
     * Builds signed data holding the CA and signer certificates, both CRLs, and both OCSP
     * responses as other revocation info, signs it with aUnsigned supplying the unsigned
     * attributes, and runs the collector on the first signer.
     */
    private static ATSHashIndexCollector collect(KeyPair aKeys, X509CertificateHolder aCert,
            X509CertificateHolder aCA, X509CRLHolder aCrl1, X509CRLHolder aCrl2, OCSPResp aOcsp1, OCSPResp aOcsp2,
            SimpleAttributeTableGenerator aUnsigned) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addCertificates(new CollectionStore<X509CertificateHolder>(List.of(aCA, aCert)));
        generator.addCRL(aCrl1);
        generator.addCRL(aCrl2);
        generator.addOtherRevocationInfo(CMSObjectIdentifiers.id_ri_ocsp_response, aOcsp1.toASN1Structure());
        generator.addOtherRevocationInfo(CMSObjectIdentifiers.id_ri_ocsp_response, aOcsp2.toASN1Structure());
        BaseSignedData signedData = new BaseSignedData(sign(aKeys.getPrivate(), aCert, aUnsigned, generator));
        ATSHashIndexCollector collector = new ATSHashIndexCollector();
        // checkATSHashIndex fills the collector's lists as a side effect, and the caller reads
        // them afterwards.
        collector.checkATSHashIndex(new BES(signedData, signedData.getSignedData().getSignerInfo(0)));
        return collector;
    }
}
