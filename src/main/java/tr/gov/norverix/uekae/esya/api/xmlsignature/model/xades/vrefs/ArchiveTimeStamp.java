/*
 * Marks a time-stamp property as an archive time-stamp; its encapsulated tokens are read exactly
 * as XAdESTimeStamp reads them.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/**
 * xadesv141:ArchiveTimeStamp.
 */
public class ArchiveTimeStamp extends XAdESTimeStamp {

    public ArchiveTimeStamp(Element aElement) {
        super(aElement);
    }
}
