package fr.belmerix.gind.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for MessageObject complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessageObject"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="created_at" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="id_str" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="text" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="media" type="{http://www.gind.belmerix.fr/message}MsgMediaObject" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="msgUser" type="{http://www.gind.belmerix.fr/message}MsgUser" minOccurs="0"/&gt;
 *         &lt;element name="msgCoordinates" type="{http://www.gind.belmerix.fr/message}MsgCoordinates" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageObject", propOrder = { "createdAt", "idStr", "text", "media", "msgUser", "msgCoordinates" })
public class GJaxbMessageObject extends AbstractJaxbObject {
	// Fields are bound directly (FIELD access), so propOrder above must list these Java field
	// names, not the XML names. Renaming a field without updating propOrder breaks creation of the
	// JAXB context. required=true only shapes the generated schema and does not stop a null from
	// being set.
	@XmlElement(name = "created_at", required = true)
	protected String createdAt;
	@XmlElement(name = "id_str", required = true)
	protected String idStr;
	@XmlElement(required = true)
	protected String text;
	// Without @XmlElement these map to elements named after the fields. Each may be absent from
	// the XML, which leaves the field null.
	protected List<GJaxbMsgMediaObject> media;
	protected GJaxbMsgUser msgUser;
	protected GJaxbMsgCoordinates msgCoordinates;

	/**
	 * Gets the value of the createdAt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreatedAt() {
		return createdAt;
	}

	/**
	 * Sets the value of the createdAt property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCreatedAt(String value) {
		this.createdAt = value;
	}

	/**
	 * Returns true if createdAt is set
	 * 
	 */
	public boolean isSetCreatedAt() {
		return (this.createdAt != null);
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
	 */
	public boolean isSetIdStr() {
		return (this.idStr != null);
	}

	/**
	 * Gets the value of the text property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the value of the text property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Returns true if text is set
	 * 
	 */
	public boolean isSetText() {
		return (this.text != null);
	}

	/**
	 * Gets the value of the media property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the media property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMedia().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MsgMediaObject }
	 * 
	 * 
	 */
	public List<GJaxbMsgMediaObject> getMedia() {
		// The list is created lazily so callers can add items without a null check, and this
		// method never returns null.
		if (media == null) {
			media = new ArrayList<GJaxbMsgMediaObject>();
		}
		return this.media;
	}

	/**
	 * Returns true if media is set
	 * 
	 */
	public boolean isSetMedia() {
		// An empty list counts as unset, the same as null, and both marshal with no media
		// elements.
		return ((this.media != null) && (!this.media.isEmpty()));
	}

	// This discards the list. A list returned earlier by getMedia is no longer attached, and the
	// next getMedia call starts a new empty one.
	public void unsetMedia() {
		this.media = null;
	}

	/**
	 * Gets the value of the msgUser property.
	 * 
	 * @return possible object is {@link MsgUser }
	 * 
	 */
	public GJaxbMsgUser getMsgUser() {
		return msgUser;
	}

	/**
	 * Sets the value of the msgUser property.
	 * 
	 * @param value allowed object is {@link MsgUser }
	 * 
	 */
	public void setMsgUser(GJaxbMsgUser value) {
		this.msgUser = value;
	}

	/**
	 * Returns true if msgUser is set
	 * 
	 */
	public boolean isSetMsgUser() {
		return (this.msgUser != null);
	}

	/**
	 * Gets the value of the msgCoordinates property.
	 * 
	 * @return possible object is {@link MsgCoordinates }
	 * 
	 */
	public GJaxbMsgCoordinates getMsgCoordinates() {
		return msgCoordinates;
	}

	/**
	 * Sets the value of the msgCoordinates property.
	 * 
	 * @param value allowed object is {@link MsgCoordinates }
	 * 
	 */
	public void setMsgCoordinates(GJaxbMsgCoordinates value) {
		this.msgCoordinates = value;
	}

	/**
	 * Returns true if msgCoordinates is set
	 * 
	 */
	public boolean isSetMsgCoordinates() {
		return (this.msgCoordinates != null);
	}

}
