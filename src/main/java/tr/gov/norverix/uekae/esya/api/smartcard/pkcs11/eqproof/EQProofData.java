/*
 * Holds two elliptic-curve points and DER-encodes them as a SEQUENCE of two OCTET STRINGs, each
 * containing the point's byte form from ECPointUtil.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.eqproof;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.spec.ECPoint;

import tr.gov.norverix.uekae.esya.api.asn.sun.security.util.DerOutputStream;
import tr.gov.norverix.uekae.esya.api.asn.sun.security.util.DerValue;
import tr.gov.norverix.uekae.esya.api.common.crypto.ec.ECPointUtil;

public class EQProofData {

    ECPoint pointA, pointB;

    public EQProofData(ECPoint a, ECPoint b) {
        pointA = a;
        pointB = b;
    }

    public byte[] getEncoded() throws IOException {

        byte[] pointAEnc = ECPointUtil.encodePointUnsafely(pointA);
        byte[] pointBEnc = ECPointUtil.encodePointUnsafely(pointB);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DerOutputStream outs = new DerOutputStream();

        // The write order sets the element order in the SEQUENCE, so a reader sees pointA first
        // and pointB second.
        outs.putOctetString(pointAEnc);
        outs.putOctetString(pointBEnc);

        // The two octet strings are flushed to baos, then outs is reset so that it can be reused
        // to write only the wrapping SEQUENCE.
        outs.derEncode(baos);
        outs.reset();

        outs.putDerValue(new DerValue(DerValue.tag_Sequence, baos.toByteArray()));
        // baos still holds the bare octet strings, so it is cleared before receiving the final
        // SEQUENCE bytes.
        baos.reset();
        outs.derEncode(baos);
        return baos.toByteArray();
    }
}
