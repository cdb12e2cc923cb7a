/*
 * Decodes a DER certificate from the file named by the first argument, prints its TBSCertificate,
 * then streams the CRL file named by the second argument looking for an entry with the
 * certificate's serial number, reporting either that none exists or its revocation date.
 */
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import tr.gov.norverix.uekae.esya.api.asn.RandomAccessInputStream;
import tr.gov.norverix.uekae.esya.api.asn.x509.ERevokedCertificateElement;
import tr.gov.norverix.uekae.esya.api.asn.x509.EStreamedCRLParser;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

/** Prints a certificate's TBSCertificate and says whether its serial number is on a CRL. */
public class CrlCheck {
    public static void main(String[] args) throws Exception {
        Certificate cert = new Certificate();
        // With fewer than two arguments the program fails with ArrayIndexOutOfBoundsException;
        // when only the second is missing, that happens after the certificate is printed.
        AsnIO.derOku(cert, Files.readAllBytes(Path.of(args[0])));
        cert.tbsCertificate.print(System.out, "tbsCertificate", 0);

        BigInteger serial = cert.tbsCertificate.serialNumber.value;
        // The CRL stream is closed by try-with-resources, whether the lookup succeeds or throws.
        try (RandomAccessInputStream crl = new RandomAccessInputStream(new FileInputStream(args[1]))) {
            ERevokedCertificateElement entry = new EStreamedCRLParser(crl).getRevocationInfo(serial);
            if (entry == null) {
                System.out.println("serial " + serial + " is not on the CRL");
            } else {
                Time date = entry.getObject().revocationDate;
                System.out.println("serial " + serial + " is on the CRL, revoked at " + date.getElement());
            }
        }
    }
}
