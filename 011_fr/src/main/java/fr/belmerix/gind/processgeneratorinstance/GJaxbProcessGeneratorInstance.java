package fr.belmerix.gind.processgeneratorinstance;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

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
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="class" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ng_click_function" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "clazz", "description", "ngClickFunction", "ngFunction", "favoriteDomains" })
@XmlRootElement(name = "processGeneratorInstance")
public class GJaxbProcessGeneratorInstance extends AbstractJaxbObject {

    // QUALIFIED in this package puts these local elements in the ProcessGeneratorInstance
    // namespace.
    @XmlElement(required = true)
    protected String name;
    // class is a Java keyword, so the field is named clazz and mapped back to the element name
    // "class". propOrder lists the field name, not the element name.
    @XmlElement(name = "class", required = true)
    protected String clazz;
    @XmlElement(required = true)
    protected String description;
    // The element name keeps its underscores. Only the Java field is camel case, and propOrder
    // refers to the field.
    @XmlElement(name = "ng_click_function", required = true)
    protected String ngClickFunction;
    @XmlElement(name = "ng_function")
    protected String ngFunction;
    protected String favoriteDomains;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    // This is a plain null check. An empty name still counts as set, unlike the list holder, which
    // treats empty as unset.
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    public boolean isSetClazz() {
        return (this.clazz != null);
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }

    /**
     * Gets the value of the ngClickFunction property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNgClickFunction() {
        return ngClickFunction;
    }

    /**
     * Sets the value of the ngClickFunction property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNgClickFunction(String value) {
        this.ngClickFunction = value;
    }

    public boolean isSetNgClickFunction() {
        return (this.ngClickFunction != null);
    }

    public String getNgFunction() {
        return ngFunction;
    }

    public void setNgFunction(String value) {
        this.ngFunction = value;
    }

    public boolean isSetNgFunction() {
        return (this.ngFunction != null);
    }

    public String getFavoriteDomains() {
        return favoriteDomains;
    }

    public void setFavoriteDomains(String value) {
        this.favoriteDomains = value;
    }

    public boolean isSetFavoriteDomains() {
        return (this.favoriteDomains != null);
    }

}
