/*
 * JAXB binding for an instance element, holding a required name and a repeated link element of
 * GJaxbLinkType values. It serves as the item type of the getInstancesOfConcept response list.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "link"})
@XmlRootElement(name = "instance")
public class GJaxbInstance extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    // The schema type for each link is declared as string. getLink builds the list lazily and
    // returns the live list, so links are added through it.
    @XmlSchemaType(name = "string")
    protected List<GJaxbLinkType> link;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public List<GJaxbLinkType> getLink() {
        if (link == null) {
            link = new ArrayList<GJaxbLinkType>();
        }
        return this.link;
    }

    public boolean isSetLink() {
        return ((this.link != null) && (!this.link.isEmpty()));
    }

    public void unsetLink() {
        this.link = null;
    }

}
