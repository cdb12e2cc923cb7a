package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** An extension value that can be put into {@link EExtensions}. */
public interface ExtensionType {

    EExtension toExtension(boolean aCritic) throws ESYAException;

    byte[] getEncoded();
}
