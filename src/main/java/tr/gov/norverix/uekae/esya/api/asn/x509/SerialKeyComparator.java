package tr.gov.norverix.uekae.esya.api.asn.x509;

/** The search key order: the same order as the one the serials are sorted in. */
class SerialKeyComparator extends RevokedSerialComparator {

    SerialKeyComparator(EStreamedCRLParser.InMemoryRevocationStatusRepository aRepository) {
        super(aRepository);
    }
}
