/*
 * JAXB-bound data holder for one collaboration element. With field access the marshaller reads and
 * writes the protected fields directly, in the order name, then every user entry, then every
 * knowledge space entry. The two nested static types describe a single list entry each. Neither
 * list has a setter, so callers fill a collaboration by adding to the lists that the getters
 * return.
 */
package fr.belmerix.gind.gov.collaboration_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;


/**
 * A collaboration: its name, its users with their rights and its knowledge spaces.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "user",
    "knowledgeSpace"
})
@XmlRootElement(name = "collaboration")
public class GJaxbCollaboration
    extends AbstractJaxbObject
{

    // Null means the element is absent; isSetName tests exactly that, and the marshaller then
    // leaves the element out.
    protected String name;
    protected List<GJaxbCollaboration.User> user;
    protected List<GJaxbCollaboration.KnowledgeSpace> knowledgeSpace;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    // Never returns null. The first call creates an empty list and stores it, and later calls
    // return that same live list. Adding to it changes what gets marshalled, and an unmarshalled
    // document with no user elements gives an empty list here.
    public List<GJaxbCollaboration.User> getUser() {
        if (user == null) {
            user = new ArrayList<GJaxbCollaboration.User>();
        }
        return this.user;
    }

    // Works as getUser does: the list is created lazily, stored and returned live, so callers
    // append knowledge spaces to it directly.
    public List<GJaxbCollaboration.KnowledgeSpace> getKnowledgeSpace() {
        if (knowledgeSpace == null) {
            knowledgeSpace = new ArrayList<GJaxbCollaboration.KnowledgeSpace>();
        }
        return this.knowledgeSpace;
    }


    // The empty XmlType name makes this an anonymous type that exists only as an entry of the
    // outer knowledgeSpace list; its single field is written as a name child.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name"
    })
    public static class KnowledgeSpace
        extends AbstractJaxbObject
    {

        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public boolean isSetName() {
            return (this.name!= null);
        }

    }


    // One user entry, written as email, firstName, lastName and rights in that order. Rights is
    // kept as plain text and is neither parsed nor checked here. Unlike the other classes it has
    // no isSet methods, so callers must test the getters for null themselves.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "email",
        "firstName",
        "lastName",
        "rights"
    })
    public static class User
        extends AbstractJaxbObject
    {

        protected String email;
        protected String firstName;
        protected String lastName;
        protected String rights;

        public String getEmail() {
            return email;
        }

        public void setEmail(String value) {
            this.email = value;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String value) {
            this.firstName = value;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String value) {
            this.lastName = value;
        }

        public String getRights() {
            return rights;
        }

        public void setRights(String value) {
            this.rights = value;
        }

    }

}
