package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.util.ArrayList;
import java.util.List;

/**
 * The status of a validation and the messages its failed checks added.
 */
public class ValidationResult {

    private boolean mValid = true;
    private final List<String> mMessages = new ArrayList<String>();

    public boolean isValid() {
        return mValid;
    }

    public void setValid(boolean aValid) {
        mValid = aValid;
    }

    public List<String> getMessages() {
        return mMessages;
    }

    public void addMessage(String aMessage) {
        mMessages.add(aMessage);
    }
}
