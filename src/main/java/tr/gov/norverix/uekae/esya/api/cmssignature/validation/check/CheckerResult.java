/*
 * Holds one check's text, status and result object, all fixed at construction, plus two lists that
 * callers fill through the returned references: child results and messages. The getters hand out
 * the live lists, so adding to them changes this result.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.cmssignature.validation.IValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;

/**
 * The result of one check, with the results of its child checks and its messages.
 */
public class CheckerResult {

    private final String checkResult;
    private final Types.CheckerResult_Status resultStatus;
    private final Object resultObject;
    /**
     * Starts empty, and a tree of results is built by adding to the list that getCheckerResults
     * returns.
     */
    private final List<CheckerResult> checkerResults = new ArrayList<CheckerResult>();
    private final List<IValidationResult> messages = new ArrayList<IValidationResult>();

    public CheckerResult(String aCheckResult, Types.CheckerResult_Status aResultStatus, Object aResultObject) {
        checkResult = aCheckResult;
        resultStatus = aResultStatus;
        resultObject = aResultObject;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public Types.CheckerResult_Status getResultStatus() {
        return resultStatus;
    }

    public Object getResultObject() {
        return resultObject;
    }

    public List<CheckerResult> getCheckerResults() {
        return checkerResults;
    }

    public List<IValidationResult> getMessages() {
        return messages;
    }
}
