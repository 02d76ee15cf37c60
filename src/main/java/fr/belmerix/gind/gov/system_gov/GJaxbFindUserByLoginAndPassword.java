/*
 * JAXB request body for findUserByLoginAndPassword, carrying login and password as two string
 * children. The propOrder writes login first, then password.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "login", "password" })
@XmlRootElement(name = "findUserByLoginAndPassword")
public class GJaxbFindUserByLoginAndPassword extends AbstractJaxbObject {

    protected String login;
    // Stored and marshalled exactly as set, since nothing in this class transforms the value.
    protected String password;

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        this.login = value;
    }

    public boolean isSetLogin() {
        return (this.login != null);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    // Checks only password, so a request with just a login reports false here.
    public boolean isSetPassword() {
        return (this.password != null);
    }
}
