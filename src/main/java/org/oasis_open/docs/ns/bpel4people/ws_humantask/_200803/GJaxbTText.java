/*
 * Binds tText, the type of presentation name entries, as mixed content: one ordered list of String
 * text runs and element objects.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tText", propOrder = {
    "content"
})
public class GJaxbTText extends AbstractJaxbObject {

    @XmlMixed
    @XmlAnyElement(lax = true)
    protected List<Object> content;

    // Lazily creates the list; with no setter, callers add to the returned list, and unsetContent
    // resets the field to null.
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }
    public boolean isSetContent() { return ((this.content!= null)&&(!this.content.isEmpty())); }
    public void unsetContent() { this.content = null; }

}
