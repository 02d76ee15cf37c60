package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for MediaObject complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="MediaObject">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="display_url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="expanded_url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         <element name="id_str" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="indices" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="media_url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="media_url_https" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="size" type="{http://www.emac.weltavo.fr/ontologies}SizeObject" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="source_status_id" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         <element name="source_status_id_str" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaObject", propOrder = { "displayUrl", "expandedUrl", "id", "idStr", "indices", "mediaUrl",
	"mediaUrlHttps", "size", "sourceStatusId", "sourceStatusIdStr", "type", "url" })
public class GJaxbMediaObject extends AbstractJaxbObject {

    // With field access, JAXB reads and writes these fields directly and bypasses the setters.
    // Logic added to a setter will not run during unmarshalling. Elements missing from the XML
    // leave their fields null.
    @XmlElement(name = "display_url")
    protected String displayUrl;
    @XmlElement(name = "expanded_url")
    protected String expandedUrl;
    // With no @XmlElement, the element name defaults to the field name ("id"). Renaming this
    // field, or indices, size, type or url, changes the XML it maps to. BigInteger follows
    // xs:integer, which has no bound, so ids beyond the range of long are kept exactly.
    protected BigInteger id;
    @XmlElement(name = "id_str")
    protected String idStr;
    // indices is held as a single string, not a list. Its XML text is kept as is.
    protected String indices;
    @XmlElement(name = "media_url")
    protected String mediaUrl;
    @XmlElement(name = "media_url_https")
    protected String mediaUrlHttps;
    // Stays null until getSize or unmarshalling creates it. Null and empty both count as unset.
    protected List<GJaxbSizeObject> size;
    @XmlElement(name = "source_status_id")
    protected BigInteger sourceStatusId;
    // The schema types this as xs:integer, so it is a BigInteger like sourceStatusId, not a String
    // like idStr.
    @XmlElement(name = "source_status_id_str")
    protected BigInteger sourceStatusIdStr;
    protected String type;
    protected String url;

    /**
     * Gets the value of the displayUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDisplayUrl() {
	return displayUrl;
    }

    /**
     * Sets the value of the displayUrl property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDisplayUrl(String value) {
	this.displayUrl = value;
    }

    /**
     * Returns true if displayUrl is set
     * 
     * @return true if displayUrl is set
     */
    public boolean isSetDisplayUrl() {
	// Single-valued properties have no unset method. Passing null to the setter is the way to
	// unset them.
	return (this.displayUrl != null);
    }

    /**
     * Gets the value of the expandedUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpandedUrl() {
	return expandedUrl;
    }

    /**
     * Sets the value of the expandedUrl property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExpandedUrl(String value) {
	this.expandedUrl = value;
    }

    /**
     * Returns true if expandedUrl is set
     * 
     * @return true if expandedUrl is set
     */
    public boolean isSetExpandedUrl() {
	return (this.expandedUrl != null);
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getId() {
	return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setId(BigInteger value) {
	this.id = value;
    }

    /**
     * Returns true if id is set
     * 
     * @return true if id is set
     */
    public boolean isSetId() {
	return (this.id != null);
    }

    /**
     * Gets the value of the idStr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdStr() {
	return idStr;
    }

    /**
     * Sets the value of the idStr property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIdStr(String value) {
	this.idStr = value;
    }

    /**
     * Returns true if idStr is set
     * 
     * @return true if idStr is set
     */
    public boolean isSetIdStr() {
	return (this.idStr != null);
    }

    /**
     * Gets the value of the indices property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIndices() {
	return indices;
    }

    /**
     * Sets the value of the indices property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIndices(String value) {
	this.indices = value;
    }

    /**
     * Returns true if indices is set
     * 
     * @return true if indices is set
     */
    public boolean isSetIndices() {
	return (this.indices != null);
    }

    /**
     * Gets the value of the mediaUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMediaUrl() {
	return mediaUrl;
    }

    /**
     * Sets the value of the mediaUrl property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMediaUrl(String value) {
	this.mediaUrl = value;
    }

    /**
     * Returns true if mediaUrl is set
     * 
     * @return true if mediaUrl is set
     */
    public boolean isSetMediaUrl() {
	return (this.mediaUrl != null);
    }

    /**
     * Gets the value of the mediaUrlHttps property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMediaUrlHttps() {
	return mediaUrlHttps;
    }

    /**
     * Sets the value of the mediaUrlHttps property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMediaUrlHttps(String value) {
	this.mediaUrlHttps = value;
    }

    /**
     * Returns true if mediaUrlHttps is set
     * 
     * @return true if mediaUrlHttps is set
     */
    public boolean isSetMediaUrlHttps() {
	return (this.mediaUrlHttps != null);
    }

    /**
     * Gets the value of the size property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the size property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSize().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link GJaxbSizeObject }
     * 
     * 
     */
    public List<GJaxbSizeObject> getSize() {
	// The list is created on first access so callers can always add to it. Calling this alone
	// leaves isSetSize false until an item is added.
	if (size == null) {
	    size = new ArrayList<GJaxbSizeObject>();
	}
	return this.size;
    }

    /**
     * Returns true if size is set
     * 
     * @return true if size is set
     */
    public boolean isSetSize() {
	// Unlike the single-valued properties, an empty list counts as unset.
	return ((this.size != null) && (!this.size.isEmpty()));
    }

    /**
     * Unset size
     * 
     */
    public void unsetSize() {
	// A list returned earlier by getSize is detached from this object. Adding to it no longer
	// affects the object, and the next getSize call creates a new list.
	this.size = null;
    }

    /**
     * Gets the value of the sourceStatusId property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSourceStatusId() {
	return sourceStatusId;
    }

    /**
     * Sets the value of the sourceStatusId property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setSourceStatusId(BigInteger value) {
	this.sourceStatusId = value;
    }

    /**
     * Returns true if sourceStatusId is set
     * 
     * @return true if sourceStatusId is set
     */
    public boolean isSetSourceStatusId() {
	return (this.sourceStatusId != null);
    }

    /**
     * Gets the value of the sourceStatusIdStr property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSourceStatusIdStr() {
	// Returns a BigInteger despite the Str suffix, because the schema types the element as
	// xs:integer.
	return sourceStatusIdStr;
    }

    /**
     * Sets the value of the sourceStatusIdStr property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setSourceStatusIdStr(BigInteger value) {
	this.sourceStatusIdStr = value;
    }

    /**
     * Returns true if sourceStatusIdStr is set
     * 
     * @return true if sourceStatusIdStr is set
     */
    public boolean isSetSourceStatusIdStr() {
	return (this.sourceStatusIdStr != null);
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
	return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
	this.type = value;
    }

    /**
     * Returns true if type is set
     * 
     * @return true if type is set
     */
    public boolean isSetType() {
	return (this.type != null);
    }

    /**
     * Gets the value of the url property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUrl() {
	return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUrl(String value) {
	this.url = value;
    }

    /**
     * Returns true if url is set
     * 
     * @return true if url is set
     */
    public boolean isSetUrl() {
	return (this.url != null);
    }

    /**
     * A media carried inside the tweet (base64 in XML) rather than by its url.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "fileName", "dataEncodedBase64" })
    public static class Embedded extends AbstractJaxbObject {

	protected String fileName;
	protected byte[] dataEncodedBase64;

	public String getFileName() {
	    return fileName;
	}

	public void setFileName(String value) {
	    this.fileName = value;
	}

	public byte[] getDataEncodedBase64() {
	    return dataEncodedBase64;
	}

	public void setDataEncodedBase64(byte[] value) {
	    this.dataEncodedBase64 = value;
	}
    }

}
