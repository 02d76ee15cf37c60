/*
 * Binds the addDatasetOnProducerAgent request: a url, a collaboration name, a knowledge space
 * name, a dataset description and a zip of binary content, marshalled in that order. None of them
 * is marked required, so any may be null, and each isSet method is just a null check. The dataset
 * element is read in the dataset namespace, as the field's annotation sets.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "url", "collaborationName", "knowledgeSpaceName", "dataset", "zip" })
@XmlRootElement(name = "addDatasetOnProducerAgent")
public class GJaxbAddDatasetOnProducerAgent extends AbstractJaxbObject {

    protected String url;
    protected String collaborationName;
    protected String knowledgeSpaceName;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
    protected GJaxbDataset dataset;
    // A DataHandler with this MIME type carries the zip as binary content, either base64 inside
    // the XML or as an attachment when the transport sends attachments.
    @XmlMimeType("application/octet-stream")
    protected DataHandler zip;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url != null);
    }

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
    }

    public GJaxbDataset getDataset() {
        return dataset;
    }

    public void setDataset(GJaxbDataset value) {
        this.dataset = value;
    }

    public boolean isSetDataset() {
        return (this.dataset != null);
    }

    public DataHandler getZip() {
        return zip;
    }

    public void setZip(DataHandler value) {
        this.zip = value;
    }

    // True once any DataHandler is set, whatever it holds, even an empty stream.
    public boolean isSetZip() {
        return (this.zip != null);
    }
}
