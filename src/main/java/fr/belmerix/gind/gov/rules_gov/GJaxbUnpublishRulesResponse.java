/*
 * Reply to unpublishRules: an optional rulesId wrapper holding the affected id strings.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rulesId" })
@XmlRootElement(name = "unpublishRulesResponse")
public class GJaxbUnpublishRulesResponse extends AbstractJaxbObject {

    protected RulesId rulesId;

    public RulesId getRulesId() {
        return rulesId;
    }

    public void setRulesId(RulesId value) {
        this.rulesId = value;
    }

    public boolean isSetRulesId() {
        return (this.rulesId != null);
    }

    // Anonymous wrapper type with one repeated id element. Despite the same name and shape, it is
    // a different class from the publish reply's RulesId, so each reply needs its own instance.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "id" })
    public static class RulesId extends AbstractJaxbObject {
        protected List<String> id;

        // Creates the id list on first call and returns it live. Ids are appended through the
        // result.
        public List<String> getId() {
            if (id == null) {
                id = new ArrayList<String>();
            }
            return this.id;
        }

        public boolean isSetId() {
            return ((this.id != null) && (!this.id.isEmpty()));
        }
    }
}
