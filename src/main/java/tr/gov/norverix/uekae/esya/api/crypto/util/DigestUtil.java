/*
 * Hashes a whole byte array in one call with the JDK MessageDigest named by the DigestAlg, turning
 * an algorithm that no provider supplies into an ESYAException.
 */
package tr.gov.norverix.uekae.esya.api.crypto.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class DigestUtil {

    public static byte[] digest(DigestAlg aAlgorithm, byte[] aData) throws ESYAException {
        try {
            return MessageDigest.getInstance(aAlgorithm.getName()).digest(aData);
        } catch (NoSuchAlgorithmException e) {
            throw new ESYAException(e);
        }
    }
}
