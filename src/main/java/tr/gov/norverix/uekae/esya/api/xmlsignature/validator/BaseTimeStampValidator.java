/*
 * Checks the ordering of one kind of XAdES time-stamp against the signature's other times.
 * Subclasses supply which time-stamps to check, what follows each one, the kind-specific checks
 * and a label for messages. validate walks every encapsulated token of every time-stamp, hands its
 * time to checkTimeStamp, and then requires that no token of the next time-stamp be earlier. The
 * package-level helpers compare a token time with the signing certificate's validity, the signing
 * time and the tokens of other kinds, for subclasses to call from checkTimeStamp. Every failed
 * comparison adds a message to the shared ValidationResult, and the overall flag is the AND of all
 * checks.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.Calendar;
import java.util.List;

import com.objsys.asn1j.runtime.Asn1Time;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;
import tr.gov.norverix.uekae.esya.asn.x509.Validity;

/**
 * Validates the time-stamps of one kind of a XAdES signature: the time of each encapsulated time-stamp token is
 * checked by the kind's checkTimeStamp, and the next time-stamp up must not be earlier.
 */
public abstract class BaseTimeStampValidator {

    abstract List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature signature);

    abstract XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp timeStamp, XMLSignature signature) throws XMLSignatureException;

    abstract boolean checkTimeStamp(ValidationResult result, Calendar overallBestSigningTime, EncapsulatedTimeStamp encapsulatedTimeStamp, int timeStampIndex, XAdESTimeStamp xadesTimeStamp, XMLSignature signature, ECertificate signCert) throws XMLSignatureException;

    abstract String getTimeStampLabel();

    public ValidationResult validate(XMLSignature signature, ECertificate signCert) throws XMLSignatureException {
        ValidationResult result = new ValidationResult();
        boolean status = true;
        List<? extends XAdESTimeStamp> timeStamps = getTimeStamps(signature);
        // A null list is treated as no time-stamps, so the result is valid with no messages.
        for (int i = 0; timeStamps != null && i < timeStamps.size(); i++) {
            XAdESTimeStamp timeStamp = timeStamps.get(i);
            XAdESTimeStamp next = getNextTimeStamp(timeStamp, signature);
            for (int j = 0; j < timeStamp.getEncapsulatedTimeStampCount(); j++) {
                EncapsulatedTimeStamp encapsulatedTimeStamp = timeStamp.getEncapsulatedTimeStamp(j);
                // An unreadable token throws out of validate at once, and no result is returned.
                Calendar time = encapsulatedTimeStamp.getTime();
                // The code uses &= rather than && so that every check still runs and records its
                // message after an earlier failure.
                status &= checkTimeStamp(result, time, encapsulatedTimeStamp, i, timeStamp, signature, signCert);
                // Example: a token at 10:05 followed by a next time-stamp at 10:00 fails, with a
                // message indexed by i, the time-stamp's position, not by j.
                for (int k = 0; next != null && k < next.getEncapsulatedTimeStampCount(); k++)
                    status &= check(time, next.getEncapsulatedTimeStamp(k).getTime(), i, "it is posterior to the next time-stamp", result);
            }
        }
        result.setValid(status);
        return result;
    }

    boolean checkTimestampVsSigningCertificate(Calendar time, int index, ECertificate signCert, ValidationResult result) {
        Validity validity = signCert.getObject().tbsCertificate.validity;
        // The single & evaluates both bounds. A time equal to notBefore or notAfter passes, since
        // check fails only when one time is strictly after the other.
        return check(((Asn1Time) validity.notBefore.getElement()).getTime(), time, index, "the signing certificate is not yet valid at it", result)
                & check(time, ((Asn1Time) validity.notAfter.getElement()).getTime(), index, "the signing certificate has expired at it", result);
    }

    boolean checkTimestampVsSigningTime(Calendar time, int index, XMLSignature signature, ValidationResult result) {
        // A signature with no signing time passes, because check accepts a null earlier time.
        return check(signature.getQualifyingProperties().getSigningTime(), time, index, "the signing time is posterior to it", result);
    }

    boolean checkTimestampVsDataObjectTimestamps(Calendar time, int index, XMLSignature signature, ValidationResult result) throws XMLSignatureException {
        List<? extends XAdESTimeStamp> timeStamps = new AllDataObjectsTimeStampValidator().getTimeStamps(signature);
        // Individual data object time-stamps are consulted only when the all-data-objects list is
        // null, not when it is merely empty.
        if (timeStamps == null)
            timeStamps = new IndividualDataObjectsTimeStampValidator().getTimeStamps(signature);
        return checkAfter(time, index, timeStamps, "a data object time-stamp", result);
    }

    boolean checkTimestampVsSignatureTimestamp(Calendar time, int index, XMLSignature signature, ValidationResult result) throws XMLSignatureException {
        return checkAfter(time, index, new SignatureTimeStampValidator().getTimeStamps(signature), "a signature time-stamp", result);
    }

    boolean checkTimestampVsRefTimestamps(Calendar time, int index, XMLSignature signature, ValidationResult result) throws XMLSignatureException {
        return checkAfter(time, index, new SigAndRefsTimestampValidator().getTimeStamps(signature), "a SigAndRefs time-stamp", result)
                & checkAfter(time, index, new RefsOnlyTimestampValidator().getTimeStamps(signature), "a RefsOnly time-stamp", result);
    }

    boolean checkTimestampVsPreviousTimestamp(Calendar time, int index, EncapsulatedTimeStamp previous, ArchiveTimeStamp previousTimeStamp, ValidationResult result) throws XMLSignatureException {
        return check(previous.getTime(), time, index, "a previous archive time-stamp is posterior to it", result);
    }

    // every token of the time-stamps must not be posterior to time
    private boolean checkAfter(Calendar time, int index, List<? extends XAdESTimeStamp> timeStamps, String name, ValidationResult result) throws XMLSignatureException {
        boolean status = true;
        // Every token of every listed time-stamp is compared, and equal times pass.
        for (int i = 0; timeStamps != null && i < timeStamps.size(); i++)
            for (int j = 0; j < timeStamps.get(i).getEncapsulatedTimeStampCount(); j++)
                status &= check(timeStamps.get(i).getEncapsulatedTimeStamp(j).getTime(), time, index, name + " is posterior to it", result);
        return status;
    }

    // adds a message and fails when earlier is posterior to later
    private boolean check(Calendar earlier, Calendar later, int index, String message, ValidationResult result) {
        // A null on either side passes: a null earlier time by this test, and a null later time
        // because Calendar.after returns false for a non-Calendar argument.
        if (earlier == null || !earlier.after(later))
            return true;
        // The message is the subclass label, then " time-stamp ", the index, a colon and the
        // reason.
        result.addMessage(getTimeStampLabel() + " time-stamp " + index + ": " + message);
        return false;
    }
}
