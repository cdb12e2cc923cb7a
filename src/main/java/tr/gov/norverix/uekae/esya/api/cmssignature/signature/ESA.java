/*
 * Brings a CMS signer to the archival level by adding certificate and revocation values and an
 * archive time stamp as unsigned attributes. For a new signature, _addUnsignedAttributes runs the
 * inherited attributes first, then adds values checked at the current time, then the archive time
 * stamp. For an existing signer, _convert picks a path from the signer's present type: it may
 * first resolve values from stored references or convert through ESXLong, and then
 * addTimeStampValues adds a time stamp's own values followed by the archive time stamp. The steps
 * pass data through one shared parameter map whose keys come from decodeString, which builds each
 * key once from encodedStrings (filled by the static initializer) and caches it in decodedStrings.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.ValueFinderFromElsewhere;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.ArchiveTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidation;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponseStatus;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponseBytes;

/**
 * ES-A signature: adds certificate and revocation values and an archive time stamp to the signer.
 *
 */
public class ESA extends BES
{
	/**
	 * Static, so it is shared by every instance; it logs a failed check of a freshly made archive
	 * time stamp and failures while resolving validation values.
	 */
	protected static Logger logger = LoggerFactory
			.getLogger(ESA.class);

	/**
	 * The type is assigned after super, so this value is the one that remains on the new signer.
	 */
	ESA(BaseSignedData aSignedData) {
		super(aSignedData);
		mSignatureType = ESignatureType.TYPE_ESA;
	}
	
	/**
	 * Wraps an existing signer info; _convert and addValidationValues read its unsigned
	 * attributes.
	 */
	ESA(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
		super(aSignedData, aSignerInfo);
		mSignatureType = ESignatureType.TYPE_ESA;
	}
	
	/**
	 * Order matters for a new signature: the parent's attributes come first, then values validated
	 * against the current time, and the archive time stamp last so it is computed over a signer
	 * info that already holds those values.
	 */
	@Override
	protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException
	{
		super._addUnsignedAttributes(aParameters);
		addCertRevocationValues(aParameters, Calendar.getInstance());
		addArchiveTimeStamp(aParameters);
	}

	/**
	 * Uses a reference list from the map when the caller supplied one; otherwise it validates the
	 * signer certificate found in the map at signatureTime and derives the references from that
	 * result. Either way the list goes to _addCertRevocationValuesToSignedData. A supplied value
	 * that is not a List is reported as CMSSignatureException with the ClassCastException as its
	 * cause.
	 */
	private void addCertRevocationValues(Map<String, Object> parameters, Calendar signatureTime) throws CMSSignatureException {
		List certRevRefs;
		
		Object crlRefsObj = parameters.get(decodeString(14079, -12834));
		if (crlRefsObj != null) {
			try {
				certRevRefs = (List) crlRefsObj;
			} catch (ClassCastException cce) {
				throw new CMSSignatureException(decodeString(14077, 20268), cce);		
			}
		}
		else {
			// The signer certificate is expected in the map; the finder is built with true and
			// validates it with the same parameters and time.
			ECertificate mSignerCert = (ECertificate) parameters.get(decodeString(14064, 21467));
			CertRevocationInfoFinder CRIF = new CertRevocationInfoFinder(true);
			
			certRevRefs = CRIF.getCertRevRefs(CRIF.validateCertificate(mSignerCert, parameters, signatureTime));
			parameters.put(decodeString(14068, -11194), crlRefsObj);
		}
		
		_addCertRevocationValuesToSignedData(certRevRefs);
	}
	
	/**
	 * The signed data object and this signer info are put in the map before the attribute reads
	 * its parameters, so setValue can compute over them. The attribute is added to the signer
	 * before any check, so the validation below sees it.
	 */
	private void addArchiveTimeStamp(Map<String, Object> aParamMap) throws CMSSignatureException
	{
		// pass signed data and signer info to the archive time stamp attribute
		aParamMap.put(decodeString(14075, 25945), mSignedData.getSignedData());
		aParamMap.put(decodeString(14072, 6170), mSignerInfo);

		// create and add the archive time stamp attribute
		ArchiveTimeStampAttr archiveTimeStampAttribute = new ArchiveTimeStampAttr();
		// setParameters must run before setValue, which builds the time stamp from those
		// parameters.
		archiveTimeStampAttribute.setParameters(aParamMap);
		archiveTimeStampAttribute.setValue();
		
		mSignerInfo.addUnsignedAttribute(archiveTimeStampAttribute.getAttribute());

		// verify the generated token
		byte[] digestValue = archiveTimeStampAttribute.getCalculatedMessageDigest();
		
		// The digest computed while building the stamp is kept for the check below. The flag must
		// be present in the map as a Boolean; otherwise unboxing throws NullPointerException.
		boolean verifyGenerated = (Boolean)aParamMap.get(decodeString(14073, -30142));
		
		if (verifyGenerated)
		{
			// Works on a copy, so removing one entry and adding the computed digest leave the
			// caller's map unchanged for the later steps of _convert.
			Map<String, Object> givenParams = new HashMap<String, Object>(aParamMap);
			givenParams.remove(decodeString(14067, 10958));
			givenParams.put(decodeString(14065, 22231), digestValue);
			SignedDataValidation SDV = new SignedDataValidation();
			// The whole signed data is encoded and checked for this signer only. Any status other
			// than VALID is logged and raised, with the result's text as the message.
			SignatureValidationResult SVR = SDV.verifyByGivenSigner(mSignedData.getEncoded(), this, givenParams);
			try {
				if (SVR.getSignatureStatus() != Types.Signature_Status.VALID) {
					logger.error(SVR.toString());
					throw new CMSSignatureException(SVR.toString());
				}
			} catch(CMSSignatureException e) {
				throw e;
			}
		}
	}

	/**
	 * The time stamp's certificate and revocation values are added before the archive time stamp,
	 * so the archive stamp is computed after they are in the signer info. aTstOID names the
	 * existing time stamp attribute these values belong to. controlAllChains is true when
	 * checkIfAnyESAv2Exist finds an ESA v2 signer in the signed data.
	 */
	private void addTimeStampValues(Map<String, Object> aParamMap, Asn1ObjectIdentifier aTstOID) throws CMSSignatureException
	{
		boolean controlAllChains = mSignedData.checkIfAnyESAv2Exist();

		// add time stamp "certificate and revocation values"
		_addTSCertRevocationValues(aParamMap, aTstOID, controlAllChains);
		
		// add archive time stamp
		addArchiveTimeStamp(aParamMap);
	}

	/**
	 * Dispatches on the signer's current type. BES and EPES get values and an archive stamp from
	 * scratch. EST gets values validated at its own time. The ESXLong types and ESA only get time
	 * stamp values and a new archive stamp. ESC and ESX types first have their referenced values
	 * fetched. Any other type returns with no change.
	 */
	@Override
	protected void _convert(ESignatureType aSignatureType, Map<String, Object> aParamMap) throws CMSSignatureException
	{
		boolean controlAllChains = mSignedData.checkIfAnyESAv2Exist();

		// The signer info goes into the map before any branch, so it is present for every path
		// below.
		aParamMap.put(decodeString(14074, -27249), mSignerInfo);

		if (aSignatureType == ESignatureType.TYPE_BES || aSignatureType == ESignatureType.TYPE_EPES)
		{
			// This flag is set only on the BES and EPES path.
			aParamMap.put(decodeString(14076, -10521), Boolean.TRUE);
			
			// When an ESA v2 signer exists, the signer is first converted with ESXLong on the same
			// signed data, signer info and map; the signature time stamp's values and the archive
			// stamp follow. Otherwise values are validated at the current time.
			if (controlAllChains)
			{
				ESXLong esx = new ESXLong(mSignedData, mSignerInfo);
				esx._convert(aSignatureType, aParamMap);

				// add time stamp certificate and revocation values and the archive time stamp
				addTimeStampValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);

				return;
			}
			else
			{
				// add "certificate and revocation values"
				addCertRevocationValues(aParamMap, Calendar.getInstance());
				
				// add archive time stamp
				addArchiveTimeStamp(aParamMap);
				
				return;
			}
		}
		
		// For EST without an ESA v2 signer, the values are validated at the time returned by
		// getTime rather than now, and an ESYAException from getTime becomes
		// CMSSignatureException. Both branches then add the signature time stamp's values and the
		// archive stamp.
		if(aSignatureType == ESignatureType.TYPE_EST) {
			if(controlAllChains) {
				ESXLong esx = new ESXLong(mSignedData, mSignerInfo);
				esx._convert(aSignatureType, aParamMap);
			}
			else {
				Calendar signingTime;
				try {
					signingTime = getTime();
				} catch (ESYAException e) {
					throw new CMSSignatureException(e);
				}
				addCertRevocationValues(aParamMap, signingTime);
			}
			addTimeStampValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
			return;
		}
		
		if (aSignatureType == ESignatureType.TYPE_ESXLong || aSignatureType == ESignatureType.TYPE_ESXLong_Type1
				|| aSignatureType == ESignatureType.TYPE_ESXLong_Type2 || aSignatureType == ESignatureType.TYPE_ESA)
		{
			// The OID selects which existing time stamp's values are added. For example,
			// converting an ESXLong_Type2 signer uses certCRLTimestamp, and an ESA signer uses
			// archiveTimestampV2.
			Asn1ObjectIdentifier timeStampOID = null;
			switch (aSignatureType) {
			case TYPE_ESXLong_Type1 :
				timeStampOID = AttributeOIDs.id_aa_ets_escTimeStamp;
				break;
				
			case TYPE_ESXLong_Type2  :
				timeStampOID = AttributeOIDs.id_aa_ets_certCRLTimestamp;
				break;
				
			case TYPE_ESXLong :
				timeStampOID = AttributeOIDs.id_aa_signatureTimeStampToken;
				break;

			case TYPE_ESA :
				timeStampOID = AttributeOIDs.id_aa_ets_archiveTimestampV2;
				// V3 replaces V2 only when _checkIfSignerIsESAV3 reports that the signer already
				// follows V3.
				if (_checkIfSignerIsESAV3())
					timeStampOID = AttributeOIDs.id_aa_ets_archiveTimestampV3;
				break;
				
			}
			
			addTimeStampValues(aParamMap, timeStampOID);
			return;
		}

		// Only ESC, ESX_Type1 and ESX_Type2 continue past this point; any other type is left
		// unchanged.
		if (aSignatureType != ESignatureType.TYPE_ESC && aSignatureType != ESignatureType.TYPE_ESX_Type1
				&& aSignatureType != ESignatureType.TYPE_ESX_Type2)
			return;

		/* add missing certificate and revocation values.. */
		try {
			// Values for the references already in the signer are fetched before any time stamp
			// work. Any failure is logged and rethrown as CMSSignatureException.
			addValidationValues(aParamMap);
		} catch (Exception e) {
			logger.error(decodeString(14078, -26814), e);
			throw new CMSSignatureException(e);
		}
		
		// ESC uses the signature time stamp, ESX_Type1 uses escTimeStamp and ESX_Type2 uses
		// certCRLTimestamp.
		if (aSignatureType == ESignatureType.TYPE_ESC) {
			// add time stamp certificate and revocation values and the archive time stamp
			addTimeStampValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
			return;
		}
		
		if (aSignatureType == ESignatureType.TYPE_ESX_Type1) {
			addTimeStampValues(aParamMap, AttributeOIDs.id_aa_ets_escTimeStamp);
			return;
		}
		
		if (aSignatureType != ESignatureType.TYPE_ESX_Type2)
			return;
		
		addTimeStampValues(aParamMap, AttributeOIDs.id_aa_ets_certCRLTimestamp);
	}
	
	/**
	 * Turns the first certificate-references attribute and the first revocation-references
	 * attribute into values, using the resolver taken from the map. The finder gathers
	 * certificates, CRLs and basic OCSP responses. Each basic response is wrapped as a successful
	 * OCSPResponse whose response bytes carry its encoding, the form passed to
	 * _addCertRevocationValuesToSignedData. A missing attribute, which makes get(0) fail, or any
	 * other exception surfaces as ESYAException.
	 */
	private void addValidationValues(Map<String, Object> aParamMap) throws ESYAException {
		try {
			EAttribute completeCertRefs = mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certificateRefs).get(0);
			ECompleteCertificateReferences certificateRefs = new ECompleteCertificateReferences(completeCertRefs.getValue(0));
			ValidationInfoResolver vinfoResolver = (ValidationInfoResolver)aParamMap.get(decodeString(14066, 30995));
			ValueFinderFromElsewhere vf = new ValueFinderFromElsewhere(vinfoResolver);
			// The result of getObject is not kept; the found values are read back later through
			// the finder's getters.
			vf.findCertValues(certificateRefs).getObject();

			EAttribute completeRevRefs = mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs).get(0);
			ECompleteRevocationReferences revocationRefs = new ECompleteRevocationReferences(completeRevRefs.getValue(0));
			vf.findRevocationValues(revocationRefs).getObject();
			List<EBasicOCSPResponse> ocsps = vf.getOCSPs();
			List<EOCSPResponse> newOcsps = new ArrayList<EOCSPResponse>();
			for (EBasicOCSPResponse ocsp : ocsps){
				newOcsps.add(new EOCSPResponse(new OCSPResponse(OCSPResponseStatus.successful(), new ResponseBytes(new int[]{1, 2}, ocsp.getEncoded()))));
			}
			_addCertRevocationValuesToSignedData(vf.getCertificates(), vf.getCRLs(), newOcsps);
		} catch (Exception e) {
			throw new ESYAException(e);
		}
	}

// decodes and caches the lookup string at the given index
private static String decodeString(int encodedStrIndex, int xorKey) {
	// Both arrays are indexed by encodedStrIndex XOR 0x36f8. For example, 14079 is 0x36ff, which
	// gives 7, and 14072 gives 0. The call sites in this class give indices 0 through 12, within
	// the 13-slot arrays. A string is built on the first call for its index and afterwards served
	// from decodedStrings.
	String lookupKey = encodedStrings[(encodedStrIndex ^ 0x36f8) & 0xffff];
	if (decodedStrings[(encodedStrIndex ^ 0x36f8) & 0xffff] == null) {
	
	char[] encodedChars = lookupKey.toCharArray();
	int mask;
	
	// The mask comes from a fixed table with one entry per value of the low byte of the first
	// encoded char. An empty string uses the entry for 0, and 255 takes the default.
	switch (encodedChars.length == 0 ? 0 : encodedChars[0] & 0xff) {
	case 0 :
		mask = 0xad;
		break;
	case 1 :
		mask = 0x9f;
		break;
	case 2 :
		mask = 0x48;
		break;
	case 3 :
		mask = 0xe9;
		break;
	case 4 :
		mask = 0x63;
		break;
	case 5 :
		mask = 0xef;
		break;
	case 6 :
		mask = 0x3c;
		break;
	case 7 :
		mask = 0x87;
		break;
	case 8 :
		mask = 0x12;
		break;
	case 9 :
		mask = 0x66;
		break;
	case 10 :
		mask = 0xd7;
		break;
	case 11 :
		mask = 0xfc;
		break;
	case 12 :
		mask = 0x78;
		break;
	case 13 :
		mask = 0xd5;
		break;
	case 14 :
		mask = 0xec;
		break;
	case 15 :
		mask = 0x3e;
		break;
	case 16 :
		mask = 0x16;
		break;
	case 17 :
		mask = 0x22;
		break;
	case 18 :
		mask = 0xe8;
		break;
	case 19 :
		mask = 0xa1;
		break;
	case 20 :
		mask = 0x95;
		break;
	case 21 :
		mask = 0x92;
		break;
	case 22 :
		mask = 0x24;
		break;
	case 23 :
		mask = 0x97;
		break;
	case 24 :
		mask = 0x18;
		break;
	case 25 :
		mask = 0x19;
		break;
	case 26 :
		mask = 0xea;
		break;
	case 27 :
		mask = 0xab;
		break;
	case 28 :
		mask = 0xac;
		break;
	case 29 :
		mask = 0xc8;
		break;
	case 30 :
		mask = 0xcd;
		break;
	case 31 :
		mask = 0x4d;
		break;
	case 32 :
		mask = 0x7d;
		break;
	case 33 :
		mask = 0xc3;
		break;
	case 34 :
		mask = 0x33;
		break;
	case 35 :
		mask = 0x36;
		break;
	case 36 :
		mask = 0x1b;
		break;
	case 37 :
		mask = 0x02;
		break;
	case 38 :
		mask = 0x4f;
		break;
	case 39 :
		mask = 0x6a;
		break;
	case 40 :
		mask = 0x37;
		break;
	case 41 :
		mask = 0xee;
		break;
	case 42 :
		mask = 0xe1;
		break;
	case 43 :
		mask = 0x4b;
		break;
	case 44 :
		mask = 0x9d;
		break;
	case 45 :
		mask = 0x8d;
		break;
	case 46 :
		mask = 0x06;
		break;
	case 47 :
		mask = 0x65;
		break;
	case 48 :
		mask = 0x50;
		break;
	case 49 :
		mask = 0x04;
		break;
	case 50 :
		mask = 0x49;
		break;
	case 51 :
		mask = 0x9a;
		break;
	case 52 :
		mask = 0x14;
		break;
	case 53 :
		mask = 0x51;
		break;
	case 54 :
		mask = 0x61;
		break;
	case 55 :
		mask = 0xa6;
		break;
	case 56 :
		mask = 0xd0;
		break;
	case 57 :
		mask = 0xbf;
		break;
	case 58 :
		mask = 0x76;
		break;
	case 59 :
		mask = 0x70;
		break;
	case 60 :
		mask = 0xd6;
		break;
	case 61 :
		mask = 0x91;
		break;
	case 62 :
		mask = 0x75;
		break;
	case 63 :
		mask = 0xe5;
		break;
	case 64 :
		mask = 0x0f;
		break;
	case 65 :
		mask = 0xc2;
		break;
	case 66 :
		mask = 0x58;
		break;
	case 67 :
		mask = 0x07;
		break;
	case 68 :
		mask = 0xa7;
		break;
	case 69 :
		mask = 0x68;
		break;
	case 70 :
		mask = 0xa2;
		break;
	case 71 :
		mask = 0x6b;
		break;
	case 72 :
		mask = 0xc4;
		break;
	case 73 :
		mask = 0xed;
		break;
	case 74 :
		mask = 0x4e;
		break;
	case 75 :
		mask = 0x88;
		break;
	case 76 :
		mask = 0xc7;
		break;
	case 77 :
		mask = 0xc9;
		break;
	case 78 :
		mask = 0x31;
		break;
	case 79 :
		mask = 0x1d;
		break;
	case 80 :
		mask = 0xe3;
		break;
	case 81 :
		mask = 0x80;
		break;
	case 82 :
		mask = 0x77;
		break;
	case 83 :
		mask = 0xaf;
		break;
	case 84 :
		mask = 0xf8;
		break;
	case 85 :
		mask = 0x40;
		break;
	case 86 :
		mask = 0x2f;
		break;
	case 87 :
		mask = 0xd8;
		break;
	case 88 :
		mask = 0xd9;
		break;
	case 89 :
		mask = 0x0d;
		break;
	case 90 :
		mask = 0xf5;
		break;
	case 91 :
		mask = 0xe2;
		break;
	case 92 :
		mask = 0xe0;
		break;
	case 93 :
		mask = 0xa3;
		break;
	case 94 :
		mask = 0xc5;
		break;
	case 95 :
		mask = 0x4c;
		break;
	case 96 :
		mask = 0x1f;
		break;
	case 97 :
		mask = 0x8a;
		break;
	case 98 :
		mask = 0x9b;
		break;
	case 99 :
		mask = 0xce;
		break;
	case 100 :
		mask = 0xbe;
		break;
	case 101 :
		mask = 0x7b;
		break;
	case 102 :
		mask = 0x94;
		break;
	case 103 :
		mask = 0xf2;
		break;
	case 104 :
		mask = 0x79;
		break;
	case 105 :
		mask = 0xbc;
		break;
	case 106 :
		mask = 0x6e;
		break;
	case 107 :
		mask = 0xd4;
		break;
	case 108 :
		mask = 0x6f;
		break;
	case 109 :
		mask = 0x1e;
		break;
	case 110 :
		mask = 0x81;
		break;
	case 111 :
		mask = 0x1a;
		break;
	case 112 :
		mask = 0xd2;
		break;
	case 113 :
		mask = 0xc1;
		break;
	case 114 :
		mask = 0x09;
		break;
	case 115 :
		mask = 0x25;
		break;
	case 116 :
		mask = 0xf7;
		break;
	case 117 :
		mask = 0x6c;
		break;
	case 118 :
		mask = 0x30;
		break;
	case 119 :
		mask = 0x53;
		break;
	case 120 :
		mask = 0x69;
		break;
	case 121 :
		mask = 0x08;
		break;
	case 122 :
		mask = 0xde;
		break;
	case 123 :
		mask = 0x42;
		break;
	case 124 :
		mask = 0xb1;
		break;
	case 125 :
		mask = 0x55;
		break;
	case 126 :
		mask = 0xba;
		break;
	case 127 :
		mask = 0xe7;
		break;
	case 128 :
		mask = 0x93;
		break;
	case 129 :
		mask = 0x39;
		break;
	case 130 :
		mask = 0x73;
		break;
	case 131 :
		mask = 0x59;
		break;
	case 132 :
		mask = 0xa9;
		break;
	case 133 :
		mask = 0x3b;
		break;
	case 134 :
		mask = 0x99;
		break;
	case 135 :
		mask = 0x9c;
		break;
	case 136 :
		mask = 0xff;
		break;
	case 137 :
		mask = 0x46;
		break;
	case 138 :
		mask = 0x15;
		break;
	case 139 :
		mask = 0xb4;
		break;
	case 140 :
		mask = 0xda;
		break;
	case 141 :
		mask = 0x0a;
		break;
	case 142 :
		mask = 0xb9;
		break;
	case 143 :
		mask = 0x23;
		break;
	case 144 :
		mask = 0xf3;
		break;
	case 145 :
		mask = 0x86;
		break;
	case 146 :
		mask = 0xa0;
		break;
	case 147 :
		mask = 0x96;
		break;
	case 148 :
		mask = 0xdd;
		break;
	case 149 :
		mask = 0xcc;
		break;
	case 150 :
		mask = 0xf9;
		break;
	case 151 :
		mask = 0x03;
		break;
	case 152 :
		mask = 0x5d;
		break;
	case 153 :
		mask = 0xaa;
		break;
	case 154 :
		mask = 0x60;
		break;
	case 155 :
		mask = 0x0c;
		break;
	case 156 :
		mask = 0x8c;
		break;
	case 157 :
		mask = 0x5f;
		break;
	case 158 :
		mask = 0x38;
		break;
	case 159 :
		mask = 0xb7;
		break;
	case 160 :
		mask = 0x67;
		break;
	case 161 :
		mask = 0x7a;
		break;
	case 162 :
		mask = 0xd1;
		break;
	case 163 :
		mask = 0x44;
		break;
	case 164 :
		mask = 0x21;
		break;
	case 165 :
		mask = 0x7f;
		break;
	case 166 :
		mask = 0x2d;
		break;
	case 167 :
		mask = 0xe6;
		break;
	case 168 :
		mask = 0xfa;
		break;
	case 169 :
		mask = 0xa4;
		break;
	case 170 :
		mask = 0x57;
		break;
	case 171 :
		mask = 0xdf;
		break;
	case 172 :
		mask = 0x11;
		break;
	case 173 :
		mask = 0x43;
		break;
	case 174 :
		mask = 0x3d;
		break;
	case 175 :
		mask = 0x62;
		break;
	case 176 :
		mask = 0xf1;
		break;
	case 177 :
		mask = 0x71;
		break;
	case 178 :
		mask = 0x01;
		break;
	case 179 :
		mask = 0xe4;
		break;
	case 180 :
		mask = 0x2b;
		break;
	case 181 :
		mask = 0x34;
		break;
	case 182 :
		mask = 0x2a;
		break;
	case 183 :
		mask = 0x8b;
		break;
	case 184 :
		mask = 0xdb;
		break;
	case 185 :
		mask = 0xc6;
		break;
	case 186 :
		mask = 0x0e;
		break;
	case 187 :
		mask = 0xf0;
		break;
	case 188 :
		mask = 0x56;
		break;
	case 189 :
		mask = 0x54;
		break;
	case 190 :
		mask = 0x3f;
		break;
	case 191 :
		mask = 0x35;
		break;
	case 192 :
		mask = 0x9e;
		break;
	case 193 :
		mask = 0x13;
		break;
	case 194 :
		mask = 0x27;
		break;
	case 195 :
		mask = 0xf6;
		break;
	case 196 :
		mask = 0xbd;
		break;
	case 197 :
		mask = 0xeb;
		break;
	case 198 :
		mask = 0xb8;
		break;
	case 199 :
		mask = 0xdc;
		break;
	case 200 :
		mask = 0xae;
		break;
	case 201 :
		mask = 0x3a;
		break;
	case 202 :
		mask = 0xcb;
		break;
	case 203 :
		mask = 0x0b;
		break;
	case 204 :
		mask = 0xcf;
		break;
	case 205 :
		mask = 0xd3;
		break;
	case 206 :
		mask = 0x74;
		break;
	case 207 :
		mask = 0x52;
		break;
	case 208 :
		mask = 0x5b;
		break;
	case 209 :
		mask = 0x28;
		break;
	case 210 :
		mask = 0x7c;
		break;
	case 211 :
		mask = 0x98;
		break;
	case 212 :
		mask = 0x41;
		break;
	case 213 :
		mask = 0x5c;
		break;
	case 214 :
		mask = 0xb2;
		break;
	case 215 :
		mask = 0xb6;
		break;
	case 216 :
		mask = 0xfd;
		break;
	case 217 :
		mask = 0x10;
		break;
	case 218 :
		mask = 0x45;
		break;
	case 219 :
		mask = 0x8e;
		break;
	case 220 :
		mask = 0x2e;
		break;
	case 221 :
		mask = 0x89;
		break;
	case 222 :
		mask = 0x26;
		break;
	case 223 :
		mask = 0xbb;
		break;
	case 224 :
		mask = 0xfb;
		break;
	case 225 :
		mask = 0x47;
		break;
	case 226 :
		mask = 0xca;
		break;
	case 227 :
		mask = 0x20;
		break;
	case 228 :
		mask = 0x29;
		break;
	case 229 :
		mask = 0xb0;
		break;
	case 230 :
		mask = 0x5e;
		break;
	case 231 :
		mask = 0x17;
		break;
	case 232 :
		mask = 0x00;
		break;
	case 233 :
		mask = 0x84;
		break;
	case 234 :
		mask = 0x1c;
		break;
	case 235 :
		mask = 0x85;
		break;
	case 236 :
		mask = 0xc0;
		break;
	case 237 :
		mask = 0x6d;
		break;
	case 238 :
		mask = 0x64;
		break;
	case 239 :
		mask = 0x8f;
		break;
	case 240 :
		mask = 0x83;
		break;
	case 241 :
		mask = 0x72;
		break;
	case 242 :
		mask = 0x05;
		break;
	case 243 :
		mask = 0xb3;
		break;
	case 244 :
		mask = 0xb5;
		break;
	case 245 :
		mask = 0x90;
		break;
	case 246 :
		mask = 0xa8;
		break;
	case 247 :
		mask = 0x2c;
		break;
	case 248 :
		mask = 0x5a;
		break;
	case 249 :
		mask = 0x7e;
		break;
	case 250 :
		mask = 0x32;
		break;
	case 251 :
		mask = 0xa5;
		break;
	case 252 :
		mask = 0x82;
		break;
	case 253 :
		mask = 0xf4;
		break;
	case 254 :
		mask = 0x4a;
		break;
	default :
		mask = 0xfe;
	}
	// Each of the two low bytes of xorKey, minus the mask and wrapped into 0..255, seeds one key
	// stream. For example, xorKey -12834 masked to 16 bits is 0xcdde; with a mask of 0x10, b0 is
	// 0xde - 0x10 = 0xce and b1 is 0xcd - 0x10 = 0xbd. When the mask exceeds the byte, 256 is
	// added.
	int b0 = (xorKey & 0xff) - mask;
	if (b0 < 0)
		b0 += 256;
	int b1 = ((xorKey & 0xffff) >>> 8) - mask;
	if (b1 < 0)
		b1 += 256;
	
	// Even positions use b0 and odd positions use b1. After each char, its key is rotated right by
	// three bits within a byte and XORed with the char just produced, so each output depends on
	// the earlier chars of the same parity.
	for (int i = 0; i < encodedChars.length; i++) {
		if (i % 2 == 0) {
			encodedChars[i] = (char)((int)encodedChars[i] ^ b0);
		    b0 = ((b0 >>> 3 | b0 << 5) ^ (int)encodedChars[i]) & 0xff;
		}	
		else {
			encodedChars[i] = (char)((int)encodedChars[i] ^ b1);
		    b1 = ((b1 >>> 3 | b1 << 5) ^ (int)encodedChars[i]) & 0xff;
		}
	}
	// The result is interned and stored, so later calls with the same index skip the work.
	decodedStrings[(encodedStrIndex ^ 0x36f8) & 0xffff] = new String(encodedChars).intern();
	}
		return decodedStrings[(encodedStrIndex ^ 0x36f8) & 0xffff];
}

    /**
     * Input slots for decodeString; the static initializer replaces them in order.
     */
    private static final String[] encodedStrings = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Cache of built strings, same 13 slots, filled lazily by decodeString.
     */
    private static final String[] decodedStrings = new String[13];

    // unpacks the length-prefixed chunks of the two packed strings into encodedStrings
    static {
        // Reads two packed strings in turn. Each piece is XORed position by position with a
        // repeating seven-value key and stored in the next encodedStrings slot. The first piece of
        // each packed string has a fixed length, 13 for the first and 21 for the second; each
        // later piece's length is the char just after the previous piece.
        String chunk = "";
        int chunkLength = chunk.length();
        int chunkSize = 13;
        int pos = -1;
        int count = 0;
        boolean secondPart = false;
        while (true) {
            // pos starts at -1, so this increment reaches 0 for the first piece and later skips
            // the length char. For example, a 13-char first piece spans positions 0 to 12, pos
            // becomes 13, charAt(13) gives the next length, and the next piece starts at 14.
            pos++;
            char[] charArray = (chunk.isEmpty() ? "" : chunk.substring(pos, pos + chunkSize)).toCharArray();
            int counter = 0;
            while (counter < charArray.length) {
                int key;
                // The key for a position is chosen by counter % 7; for example, position 8 uses
                // the same key as position 1, which is 82.
                switch (counter % 7) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 43;
                        break;
                    case 3:
                        key = 106;
                        break;
                    case 4:
                        key = 38;
                        break;
                    case 5:
                        key = 26;
                        break;
                    default:
                        key = 52;
                        break;
                }
                charArray[counter] = (char) (charArray[counter] ^ key);
                counter++;
            }
            encodedStrings[count++] = new String(charArray).intern();
            pos += chunkSize;
            // pos now points at the length char of the next piece whenever one remains.
            if (pos < chunkLength) {
                chunkSize = chunk.charAt(pos);
                continue;
            }
            // After the second packed string is used up the loop ends; after the first, the state
            // resets to read the second.
            if (secondPart) {
                break;
            }
            chunk = "";
            chunkLength = chunk.length();
            chunkSize = 21;
            pos = -1;
            secondPart = true;
        }
    }
}
