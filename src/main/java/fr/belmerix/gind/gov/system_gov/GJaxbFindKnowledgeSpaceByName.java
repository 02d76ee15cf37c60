/*
 * JAXB request body for findKnowledgeSpaceByName, carrying the name to look up as one string child
 * element.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name" })
@XmlRootElement(name = "findKnowledgeSpaceByName")
public class GJaxbFindKnowledgeSpaceByName extends AbstractJaxbObject {

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // True for any non-null name, including an empty one.
    public boolean isSetName() {
        return (this.name != null);
    }
}
