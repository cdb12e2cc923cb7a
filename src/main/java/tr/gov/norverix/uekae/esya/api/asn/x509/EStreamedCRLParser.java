/*
 * Parses a DER-encoded CRL from a random-access stream without decoding its revoked-certificate
 * list up front. The constructor reads the outer header, the TBS fields, the signature algorithm
 * and the signature into certificateList, and records where the TBS block and the
 * revoked-certificates SEQUENCE sit in the stream. Later calls rewind to position 0 and skip to
 * those recorded offsets, either to hash the TBS bytes or to decode revoked entries one at a time.
 * The three stream-reading methods are synchronized because they all move the one shared stream
 * position. A RevocationRepository is fed in the order setTotalDataLen, add for each entry, then
 * finalizeAdding, and the in-memory one keeps sorted serial bytes for binary search.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

import tr.gov.norverix.uekae.esya.api.asn.RandomAccessInputStream;
import tr.gov.norverix.uekae.esya.api.asn.tlv.TLVRandomAccessStream;
import tr.gov.norverix.uekae.esya.api.common.asn1.TLVInfo;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList_revokedCertificates_element;
import tr.gov.norverix.uekae.esya.asn.x509.Time;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class EStreamedCRLParser
{
	/**
	 * Shared by header parsing and every later lookup; skip and read both move its position.
	 */
	private RandomAccessInputStream input;
	private TLVRandomAccessStream tlvStream;
	private CertificateList certificateList= new CertificateList();
	/**
	 * Set in parseTbsCertList; its tag start and getLenFromTag mark the exact byte range that
	 * getTBSHash digests.
	 */
	private TLVInfo tbsInfo;
	/**
	 * Stays null when the CRL has no revoked list, and both revocation methods check it before
	 * seeking.
	 */
	private TLVInfo revokedInfo;

	private static final String SKIP_ERROR=
			decode("", 117, new int[] {60, 56, 111, 82, 37, 97, 107});


	public EStreamedCRLParser(
			RandomAccessInputStream input)
			throws IOException
	{
		this.input= input;
		tlvStream= new TLVRandomAccessStream(input);
		// The header is parsed only here, so getCertificateList afterwards returns the
		// already-filled object without touching the stream.
		parseHeader();
	}

	// XOR-decodes an encoded string constant
	private static String decode(String encoded, int key, int[] mask)
	{
		char[] chars= encoded.toCharArray();
		for (int i= 0; i < chars.length; i++)
		{
			chars[i]= (char) (chars[i] ^ (key ^ mask[i % 7]));
		}
		return new String(chars).intern();
	}


	public CertificateList getCertificateList()
	{
		return certificateList;
	}

	public synchronized byte[] getTBSHash(MessageDigest digest)
		throws IOException
	{
		skipToBegin();

		skipExactly(tbsInfo.getTagStartIndex());

		byte [] buf= new byte[16384];

		long dataLength= tbsInfo.getLenFromTag();
		// The TBS is read in chunks of at most the buffer size, so memory use does not grow with
		// CRL size; a 40000-byte TBS goes in as 16384, 16384 and 7232 when each read fills its
		// request.
		while (dataLength > 0)
		{
			long len= (dataLength < buf.length) ? dataLength : buf.length;

			int readBytes= input.read(buf, 0, (int)len);
			digest.update(buf, 0, readBytes);
			dataLength-= readBytes;
		}

		return digest.digest();
	}

	/**
	 * Even when there is no revoked list, setTotalDataLen(0) and finalizeAdding are still called,
	 * so the repository always ends up finalized.
	 */
	public synchronized void fillRevocationInfos(
			RevocationRepository repository)
		throws IOException
	{
		skipToBegin();

		if (revokedInfo == null)
		{
			repository.setTotalDataLen(0);
			repository.finalizeAdding();
			return;
		}

		skipExactly(revokedInfo.getTagStartIndex());

		repository.setTotalDataLen(revokedInfo.getDataLen());

		byte[] data;

		// Consumes the revoked SEQUENCE header so that each getNextField returns one entry; the
		// loop ends when the position reaches the list's data end.
		tlvStream.parseField();
		while (input.getPosition() < revokedInfo.getDataEndIndex())
		{
			data= tlvStream.getNextField();

			TBSCertList_revokedCertificates_element crlRecord=
					new TBSCertList_revokedCertificates_element();

			// A new element is decoded for each record because the repository receives the object
			// itself.
			AsnIO.derOku(crlRecord, data);

			repository.add(crlRecord);
		}

		repository.finalizeAdding();
	}

	/**
	 * Scans the entries in stream order and returns the first entry whose serial equals the
	 * requested one, with its revocation date, or null if there is no match or no list.
	 */
	public synchronized ERevokedCertificateElement getRevocationInfo(
			BigInteger serialNumber)
			throws IOException
	{
		if (revokedInfo == null)
		{
			return null;
		}

		skipToBegin();

		skipExactly(revokedInfo.getTagStartIndex());

		byte[] data;

		tlvStream.parseField();

		TBSCertList_revokedCertificates_element crlRecord=
				new TBSCertList_revokedCertificates_element();

		while (input.getPosition() < revokedInfo.getDataEndIndex())
		{
			data= tlvStream.getNextField();
			AsnIO.derOku(crlRecord, data);

			if (crlRecord.userCertificate.value.equals(serialNumber))
			{
				return new ERevokedCertificateElement(
							serialNumber,
							new ETime(crlRecord.revocationDate));
			}
		}

		return null;
	}


	/**
	 * Rewinds by skipping backwards by the current position, which relies on the stream accepting
	 * a negative skip.
	 */
	private void skipToBegin()
			throws IOException
	{
		skipExactly(-1 * input.getPosition());
	}

	/**
	 * Any short skip becomes an IOException that includes the requested amount, so later reads
	 * never start at an unintended offset.
	 */
	private void skipExactly(long amount)
		throws IOException
	{
		if (input.skip(amount) != amount)
		{
			throw new IOException(SKIP_ERROR + amount);
		}
	}

	/**
	 * The calls follow the field order of the DER CertificateList: the outer SEQUENCE header, then
	 * the TBS, the algorithm and the signature.
	 */
	private void parseHeader()
			throws IOException
	{
		tlvStream.parseField();

		parseTbsCertList();
		parseSignatureAlgorithm();
		parseSignature();
	}

	private void parseSignature()
			throws IOException
	{
		certificateList.signature= new Asn1BitString();
		readInto(certificateList.signature);
	}

	private void parseSignatureAlgorithm()
			throws IOException
	{
		certificateList.signatureAlgorithm= new AlgorithmIdentifier();
		readInto(certificateList.signatureAlgorithm);
	}

	private void readInto(Asn1Type object)
			throws IOException
	{
		byte[] data= tlvStream.getNextField();

		AsnIO.derOku(object, data);
	}

	private void parseTbsCertList()
			throws IOException
	{
		certificateList.tbsCertList= new TBSCertList();

		// Enters the TBS SEQUENCE and keeps its position info; the following getNextField calls
		// return its child fields.
		tbsInfo= tlvStream.parseField();

		// INTEGER tag: optional version
		if (tlvStream.isTagMatch(2))
		{
			certificateList.tbsCertList.version= new Version();
			readInto(certificateList.tbsCertList.version);
		}

		certificateList.tbsCertList.signature= new AlgorithmIdentifier();
		readInto(certificateList.tbsCertList.signature);

		certificateList.tbsCertList.issuer= new Name();
		readInto(certificateList.tbsCertList.issuer);

		certificateList.tbsCertList.thisUpdate= new Time();
		readInto(certificateList.tbsCertList.thisUpdate);

		// UTCTime or GeneralizedTime tag: optional nextUpdate
		if (tlvStream.isTagMatch(23) || tlvStream.isTagMatch(24))
		{
			certificateList.tbsCertList.nextUpdate= new Time();
			readInto(certificateList.tbsCertList.nextUpdate);
		}

		// SEQUENCE tag inside the TBS: optional revoked certificates
		if (input.getPosition() < tbsInfo.getDataEndIndex() && tlvStream.isTagMatch(0x30))
		{
			revokedInfo= tlvStream.skipField();
		}

		// The [0] tag wraps the extensions, and parseField steps past that wrapper so readInto
		// decodes the Extensions inside it.
		if (tlvStream.isTagMatch(0xA0))
		{
			tlvStream.parseField();
			certificateList.tbsCertList.crlExtensions= new Extensions();
			readInto(certificateList.tbsCertList.crlExtensions);
		}
	}

	static interface RevocationRepository
	{
		void setTotalDataLen(long dataLen);
        void add(TBSCertList_revokedCertificates_element revocationRecord);
        void finalizeAdding();
        boolean isRevoked(BigInteger serialNumber);
        ERevokedCertificateElement getRevocationInfo(BigInteger serialNumber)
				throws UnsupportedOperationException;
    }

	public static class InMemoryRevocationStatusRepository
			implements  RevocationRepository
	{
		/**
		 * Holds each serial as BigInteger.toByteArray bytes; it stays null until setTotalDataLen
		 * is called.
		 */
		private ArrayList<byte[]> serials= null;

		private static final String UNSUPPORTED_ERROR=
				decode("", 48, new int[] {99, 41, 93, 22, 127, 1, 5});

		public void setTotalDataLen(
				long dataLen)
		{
			// Sizes the list from about 32 bytes per entry plus slack; for example, 320000 bytes
			// of data gives 10000 + 1000 = 11000.
			int expectedSize= (int)((dataLen / 32) + 1000);
			serials= new ArrayList<byte[]>(expectedSize);
		}

		public void add(TBSCertList_revokedCertificates_element revocationRecord)
		{
			byte[] serialBytes= revocationRecord.userCertificate.value.toByteArray();
			serials.add(serialBytes);
		}

		public void finalizeAdding()
		{
			// isRevoked's binary search only gives correct results on a list sorted in an order
			// that agrees with SerialKeyComparator.
			Collections.sort(serials, new RevokedSerialComparator(this));
			serials.trimToSize();
		}

		public boolean isRevoked(
				BigInteger serialNumber)
		{
			// binarySearch returns a non-negative index only when it finds the key.
			return 0 <= Collections.binarySearch(
					serials, serialNumber.toByteArray(),
					new SerialKeyComparator(this));
		}

		public ERevokedCertificateElement getRevocationInfo(
				BigInteger serialNumber)
				throws UnsupportedOperationException
		{
			// Only serial bytes are stored, not revocation dates, so this repository cannot build
			// revocation details.
			throw new UnsupportedOperationException(UNSUPPORTED_ERROR);
		}
	}
}
