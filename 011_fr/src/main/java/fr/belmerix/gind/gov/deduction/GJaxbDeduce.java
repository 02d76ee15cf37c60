package fr.belmerix.gind.gov.deduction;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.workflow.report.GJaxbData;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/ProcessGeneratorInstance}processGeneratorInstance"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/workflow/report}data"/>
 *         &lt;element name="currentCollaborationName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="currentKnowledgeSpaceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processGeneratorInstance", "data", "currentCollaborationName", "currentKnowledgeSpaceName" })
@XmlRootElement(name = "deduce")
public class GJaxbDeduce extends AbstractJaxbObject {

    // This element is bound to the ProcessGeneratorInstance namespace, not the deduction one. If
    // the namespace here and in that package differ, unmarshalling leaves the field null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/ProcessGeneratorInstance", required = true)
    protected GJaxbProcessGeneratorInstance processGeneratorInstance;
    // The data element is qualified by the workflow report namespace. A request that uses any
    // other namespace for it unmarshals with this field null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/workflow/report", required = true)
    protected GJaxbData data;
    // This package's XmlSchema sets no elementFormDefault, so this name and the knowledge space
    // name are written without a namespace. required = true shapes the schema, but unmarshalling
    // does not enforce it, so the field can still be null.
    @XmlElement(required = true)
    protected String currentCollaborationName;
    @XmlElement(required = true)
    protected String currentKnowledgeSpaceName;

    /**
     * Gets the value of the processGeneratorInstance property.
     * 
     * @return possible object is {@link GJaxbProcessGeneratorInstance }
     * 
     */
    public GJaxbProcessGeneratorInstance getProcessGeneratorInstance() {
        return processGeneratorInstance;
    }

    /**
     * Sets the value of the processGeneratorInstance property.
     * 
     * @param value
     *            allowed object is {@link GJaxbProcessGeneratorInstance }
     * 
     */
    public void setProcessGeneratorInstance(GJaxbProcessGeneratorInstance value) {
        this.processGeneratorInstance = value;
    }

    // Each isSet method is only a null check. It is false when the element was absent or never
    // assigned, and an empty string still counts as set.
    public boolean isSetProcessGeneratorInstance() {
        return (this.processGeneratorInstance != null);
    }

    /**
     * Gets the value of the data property.
     * 
     * @return possible object is {@link GJaxbData }
     * 
     */
    public GJaxbData getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *            allowed object is {@link GJaxbData }
     * 
     */
    public void setData(GJaxbData value) {
        this.data = value;
    }

    public boolean isSetData() {
        return (this.data != null);
    }

    /**
     * Gets the value of the currentCollaborationName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCurrentCollaborationName() {
        return currentCollaborationName;
    }

    /**
     * Sets the value of the currentCollaborationName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCurrentCollaborationName(String value) {
        this.currentCollaborationName = value;
    }

    public boolean isSetCurrentCollaborationName() {
        return (this.currentCollaborationName != null);
    }

    /**
     * Gets the value of the currentKnowledgeSpaceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCurrentKnowledgeSpaceName() {
        return currentKnowledgeSpaceName;
    }

    /**
     * Sets the value of the currentKnowledgeSpaceName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCurrentKnowledgeSpaceName(String value) {
        this.currentKnowledgeSpaceName = value;
    }

    public boolean isSetCurrentKnowledgeSpaceName() {
        return (this.currentKnowledgeSpaceName != null);
    }

}
