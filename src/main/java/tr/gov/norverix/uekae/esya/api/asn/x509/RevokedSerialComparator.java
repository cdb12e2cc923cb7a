package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.math.BigInteger;
import java.util.Comparator;

/** Orders serial numbers given as their two's-complement bytes by value. */
class RevokedSerialComparator implements Comparator<byte[]> {

    RevokedSerialComparator(EStreamedCRLParser.InMemoryRevocationStatusRepository aRepository) {
    }

    public int compare(byte[] aSerial1, byte[] aSerial2) {
        return new BigInteger(aSerial1).compareTo(new BigInteger(aSerial2));
    }
}
