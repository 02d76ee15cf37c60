/*
 * Binds tPresentationElements as a repeated name element of mixed-content text, held in a lazily
 * created list.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPresentationElements", propOrder = {
    "name"
})
public class GJaxbTPresentationElements extends AbstractJaxbObject {

    // Each name element maps to one entry in document order; the field is null until getName or
    // unmarshalling fills it.
    protected List<GJaxbTText> name;

    public List<GJaxbTText> getName() {
        if (name == null) {
            name = new ArrayList<GJaxbTText>();
        }
        return this.name;
    }
    // A null list and an empty list both count as unset.
    public boolean isSetName() { return ((this.name!= null)&&(!this.name.isEmpty())); }
    public void unsetName() { this.name = null; }

}
