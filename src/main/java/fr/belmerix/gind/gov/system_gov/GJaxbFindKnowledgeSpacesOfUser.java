/*
 * JAXB request body for findKnowledgeSpacesOfUser, carrying the userId whose knowledge spaces are
 * wanted as a single string child.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId" })
@XmlRootElement(name = "findKnowledgeSpacesOfUser")
public class GJaxbFindKnowledgeSpacesOfUser extends AbstractJaxbObject {

    protected String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    // Tests only for null; the id is not checked for content or format.
    public boolean isSetUserId() {
        return (this.userId != null);
    }
}
