package tr.gov.norverix.uekae.esya.api.xmlsignature.core;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * Holds ids and their corresponding DOM elements.
 */
public class IdRegistry {

    private Map<String,Element> elementsById;
    private Map<Element,String> idsByElement;

    public IdRegistry(){
        elementsById = new HashMap<String, Element>();
        idsByElement = new HashMap<Element, String>();
    }

    public void put(String aId, Element aElement) {
        BaseElement[] elements = getElementPool();
        idsByElement.remove(elementsById.get(aId));
        if (aElement == null) {
            elementsById.remove(aId);
            if (elements == null) {
                return;
            }
        }

        /* the element is also stored as a key, so any earlier id registered
         * for the same element is removed and no stale entry remains */

        if(idsByElement.containsKey(aElement)){

            String id = idsByElement.get(aElement);
            elementsById.remove(id);

            idsByElement.remove(aElement);

        }


        elementsById.put(aId, aElement);
        idsByElement.put(aElement, aId);

    }

    public Element get(String aId) {
       return elementsById.get(aId);
    }

    private static BaseElement[] elementPool;

    static
    {
        if (getElementPool() != null)
        {
            setElementPool(new BaseElement[2]);
        }
    }
    public static void setElementPool(BaseElement[] pool)
    {
        elementPool = pool;
    }
    public static BaseElement[] getElementPool()
    {
        return elementPool;
    }
}
