/*
 * Builds a basic OCSP response with Bouncy Castle and wraps its bytes in an OCSPResponse built
 * from project types. The check runs both ways. Bouncy Castle must parse the encoding as
 * successful with the same basic response. The project decoder must recover the status, the
 * response type and the inner basic response, which re-encodes to the original bytes.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

class OCSPResponseTest {

    @Test
    void buildsAResponseFromStatusAndBytesAndDecodesItBack() throws Exception {
        X509CertificateHolder cert = certificate();
        // The certificate's own serial is 7, but the ID is built with serial one; the response
        // only has to echo the ID.
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1),
                cert, BigInteger.ONE);
        byte[] basic = new BasicOCSPRespBuilder(new RespID(cert.getSubject()))
                .addResponse(id, CertificateStatus.GOOD)
                .build(signer(), new X509CertificateHolder[] {cert}, new Date()).getEncoded();

        // responseBytes pairs the basic-response type identifier with the encoded basic response
        // as its octet string content.
        byte[] encoded = encode(new OCSPResponse(OCSPResponseStatus.successful(),
                new ResponseBytes(_ocspValues.id_pkix_ocsp_basic, basic)));
        OCSPResp bc = new OCSPResp(encoded);
        assertEquals(OCSPResp.SUCCESSFUL, bc.getStatus());
        assertArrayEquals(basic, ((BasicOCSPResp) bc.getResponseObject()).getEncoded());

        OCSPResponse response = decode(new OCSPResponse(), encoded);
        // successful() encodes as status value 0.
        assertEquals(0, response.responseStatus.value);
        assertArrayEquals(_ocspValues.id_pkix_ocsp_basic, response.responseBytes.responseType.value);
        // The response field holds only octets, so the inner structure is decoded in a separate
        // step.
        BasicOCSPResponse decoded = decode(new BasicOCSPResponse(), response.responseBytes.response.value);
        assertEquals(1, decoded.certs.elements.length);
        assertArrayEquals(basic, encode(decoded));
    }
}
