/*
 * JAXB request body for findUserByEmail, carrying the email to search for as one string child
 * element.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "email" })
@XmlRootElement(name = "findUserByEmail")
public class GJaxbFindUserByEmail extends AbstractJaxbObject {

    protected String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    // True for any non-null value; nothing here checks that it looks like an email.
    public boolean isSetEmail() {
        return (this.email != null);
    }
}
