/*
 * Carries a single document under a removeDocumentEvent root element, with JAXB binding the
 * protected field rather than the accessors.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbDocument;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the event storage service when a document is removed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "document"
})
@XmlRootElement(name = "removeDocumentEvent")
public class GJaxbRemoveDocumentEvent extends AbstractJaxbObject {

    // Overrides this package's default namespace with EventCommonsData. The required flag is a
    // schema marker only, and nothing here rejects a null document.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbDocument document;

    public GJaxbDocument getDocument() { return document; }
    public void setDocument(GJaxbDocument value) { this.document = value; }
    // Returns false for a fresh instance and after setDocument(null).
    public boolean isSetDocument() { return (this.document!= null); }
}
