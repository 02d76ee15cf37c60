/*
 * Same structure as andmessageContaining: a root element holding a list of text messages; only the
 * root element name differs.
 */
package fr.belmerix.gind.wsn.b_2_extension;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each message is a "key:value" text that the notification payload must contain.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "message"
})
@XmlRootElement(name = "ormessageContaining")
public class GJaxbOrmessageContaining extends AbstractJaxbObject {

    // Required in the schema, yet the field starts out null and is only created by getMessage.
    @XmlElement(required = true)
    protected List<String> message;

    public List<String> getMessage() {
        if (message == null) {
            message = new ArrayList<String>();
        }
        return this.message;
    }
    // False when the list is null or empty.
    public boolean isSetMessage() { return ((this.message!= null)&&(!this.message.isEmpty())); }
    public void unsetMessage() { this.message = null; }

}
