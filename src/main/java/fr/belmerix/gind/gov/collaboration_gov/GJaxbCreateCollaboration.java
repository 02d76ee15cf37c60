/*
 * JAXB request element that pairs an authentication string with the single collaboration to
 * create, written in that order. The isSet methods report which of the two parts is present,
 * meaning non-null.
 */
package fr.belmerix.gind.gov.collaboration_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;


/**
 * The request creating a collaboration: the credentials of its author and the collaboration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authInfo",
    "collaboration"
})
@XmlRootElement(name = "createCollaboration")
public class GJaxbCreateCollaboration
    extends AbstractJaxbObject
{

    // Kept as an opaque string; nothing in this class checks or reads its content.
    protected String authInfo;
    // Marshalled as a nested child element with its own users and knowledge spaces; setting null
    // leaves it out of the request entirely.
    protected GJaxbCollaboration collaboration;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    public GJaxbCollaboration getCollaboration() {
        return collaboration;
    }

    public void setCollaboration(GJaxbCollaboration value) {
        this.collaboration = value;
    }

    public boolean isSetCollaboration() {
        return (this.collaboration!= null);
    }

}
