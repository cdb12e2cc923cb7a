/*
 * Holds two elliptic-curve points and an integer response, and converts them to and from a DER
 * SEQUENCE of two OCTET STRING points followed by an INTEGER. One constructor takes the parts, and
 * the other takes the encoding. The getters decode lazily on first use, and getEncoded builds the
 * encoding once and then caches it. Every accessor is synchronized, so lazy decoding and cache
 * filling run under the instance lock.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.eqproof;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.ECPoint;

import tr.gov.norverix.uekae.esya.api.asn.sun.security.util.DerInputStream;
import tr.gov.norverix.uekae.esya.api.asn.sun.security.util.DerOutputStream;
import tr.gov.norverix.uekae.esya.api.asn.sun.security.util.DerValue;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.ec.ECPointUtil;

public class EQProofSignResult {

    public EQProofSignResult(ECPoint point1, ECPoint point2, BigInteger w) {
        this.point1 = point1;
        this.point2 = point2;
        this.response = w;
    }

    /**
     * Stays null until getEncoded fills it or the byte-array constructor supplies it.
     */
    private byte[] encoded = null;

    private ECPoint point1 = null;
    private ECPoint point2 = null;
    private BigInteger response = null;

    public EQProofSignResult(byte[] encoded) {
        this.encoded = encoded;
    }

    /**
     * When point1 is null, decode reads the cached bytes and sets all three fields at once, so
     * later calls to any getter skip decoding.
     */
    public synchronized ECPoint getA1() throws IOException, ESYAException {
        if (point1 == null)
            try {
                decode();
            } catch (IOException e) {
                throw e;
            }
        return point1;
    }

    public synchronized ECPoint getA2() throws IOException, ESYAException {
        if (point2 == null)
            try {
                decode();
            } catch (IOException e) {
                throw e;
            }
        return point2;
    }

    public synchronized BigInteger getW() throws IOException, ESYAException {
        if (response == null)
            try {
                decode();
            } catch (IOException e) {
                throw e;
            }
        return response;
    }

    public synchronized byte[] getEncoded() throws IOException {
        // Any cached or supplied bytes are returned as they are, without re-encoding from the
        // fields.
        if (this.encoded != null)
            return this.encoded;

        byte[] a1Enc = ECPointUtil.encodePointUnsafely(point1);
        byte[] a2Enc = ECPointUtil.encodePointUnsafely(point2);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DerOutputStream outs = new DerOutputStream();

        outs.putOctetString(a1Enc);
        outs.putOctetString(a2Enc);
        outs.putInteger(response);

        outs.derEncode(baos);
        outs.reset();

        outs.putDerValue(new DerValue(DerValue.tag_Sequence, baos.toByteArray()));
        baos.reset();
        outs.derEncode(baos);
        encoded = baos.toByteArray();

        return encoded;
    }

    private synchronized void decode() throws IOException, ESYAException {
        DerInputStream ins = new DerInputStream(encoded);
        // The elements are read by position, so their order must match the write order in
        // getEncoded: point, point, integer.
        DerValue[] values = ins.getSequence(0);

        point1 = ECPointUtil.getECPoint(values[0].getOctetString());
        point2 = ECPointUtil.getECPoint(values[1].getOctetString());
        response = values[2].getBigInteger();

    }
}
