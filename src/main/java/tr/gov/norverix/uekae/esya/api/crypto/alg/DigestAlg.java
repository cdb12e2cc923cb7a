/*
 * Maps SHA digests between their algorithm OIDs and their JDK MessageDigest names, and
 * fromAlgorithmIdentifier searches the constants in declaration order by OID.
 */
package tr.gov.norverix.uekae.esya.api.crypto.alg;

import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * Digest algorithms of the SHA family, by OID and by their JDK MessageDigest name.
 */
public enum DigestAlg {
    SHA1("SHA-1", 1, 3, 14, 3, 2, 26),
    SHA224("SHA-224", 2, 16, 840, 1, 101, 3, 4, 2, 4),
    SHA256("SHA-256", 2, 16, 840, 1, 101, 3, 4, 2, 1),
    SHA384("SHA-384", 2, 16, 840, 1, 101, 3, 4, 2, 2),
    SHA512("SHA-512", 2, 16, 840, 1, 101, 3, 4, 2, 3);

    private final String name;
    private final int[] oid;

    DigestAlg(String aName, int... aOid) {
        name = aName;
        oid = aOid;
    }

    public String getName() {
        return name;
    }

    public static DigestAlg fromAlgorithmIdentifier(AlgorithmIdentifier aAlgorithm) throws ESYAException {
        for (DigestAlg alg : values()) {
            // Only the OID arcs are compared, and any parameters in the AlgorithmIdentifier are
            // ignored.
            if (Arrays.equals(alg.oid, aAlgorithm.algorithm.value))
                return alg;
        }
        // Any OID not among the five constants ends here as a checked exception that names it.
        throw new ESYAException("Unknown digest algorithm " + aAlgorithm.algorithm);
    }
}
