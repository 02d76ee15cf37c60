package fr.belmerix.gind.oid;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An OID of the agent, static (a fixed value) or dynamic (a value read by a metrics method).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OIDVariable", propOrder = { "oid" })
@XmlSeeAlso({ GJaxbStaticOIDVar.class, GJaxbDynamicOIDVar.class })
public class GJaxbOIDVariable extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbOIDType oid;

    public GJaxbOIDType getOid() {
        return oid;
    }

    public void setOid(GJaxbOIDType value) {
        this.oid = value;
    }

    public boolean isSetOid() {
        return (this.oid != null);
    }
}
