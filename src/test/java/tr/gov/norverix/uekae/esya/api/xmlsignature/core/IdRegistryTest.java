package tr.gov.norverix.uekae.esya.api.xmlsignature.core;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class IdRegistryTest {

    @Test
    void putGetMoveAndRemove() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element e1 = doc.createElement("a"), e2 = doc.createElement("b");
        IdRegistry registry = new IdRegistry();
        registry.put("x", e1);
        registry.put("y", e2);
        assertSame(e1, registry.get("x"));
        assertSame(e2, registry.get("y"));

        // id x goes to e2; e1 then takes another id: x must stay with e2
        registry.put("x", e2);
        registry.put("z", e1);
        assertSame(e2, registry.get("x"));
        assertNull(registry.get("y"));
        assertSame(e1, registry.get("z"));

        // removing z, then giving e1 another id must not touch z's next owner
        registry.put("z", null);
        assertNull(registry.get("z"));
        registry.put("z", e2);
        registry.put("w", e1);
        assertSame(e2, registry.get("z"));
        assertSame(e1, registry.get("w"));
    }
}
