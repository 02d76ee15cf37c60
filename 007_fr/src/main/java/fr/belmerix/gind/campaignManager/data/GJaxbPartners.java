/*
 * Collects a list of GJaxbPartner objects together with a required qualified-name type under the
 * partners root element. The type is written first, then each partner in list order.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"type", "partner"})
@XmlRootElement(name = "partners")
public class GJaxbPartners extends AbstractJaxbObject {

    // Nothing here ties this type to the type of each listed partner. They are set separately.
    @XmlElement(required = true)
    protected QName type;
    protected List<GJaxbPartner> partner;

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    // Never returns null. The empty list made here still reads as unset in isSetPartner.
    public List<GJaxbPartner> getPartner() {
        if (partner == null) {
            partner = new ArrayList<GJaxbPartner>();
        }
        return this.partner;
    }

    public boolean isSetPartner() {
        return ((this.partner!= null)&&(!this.partner.isEmpty()));
    }

    public void unsetPartner() {
        this.partner = null;
    }

}
