/*
 * Models a media item attached to a message, given either by a type and url or carried inline, as
 * a JAXB bean whose fields the binder fills directly. Each isSet method only tests for null, so an
 * empty string still counts as set.
 */
package fr.belmerix.gind.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled child order as type, then url, then embedded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MsgMediaObject", propOrder = { 
		"type", 
		"url",
		"embedded"
})
public class GJaxbMsgMediaObject extends AbstractJaxbObject{

	/*************************************
	 * ATTRIBUTES
	 *************************************/

	protected String type;
	protected String url;
	// Url and embedded may both be set or both be null; the class does not choose between them.
	protected Embedded embedded;

	/*************************************
	 * METHODS
	 *************************************/

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public boolean isSetType() {
		return (this.type != null);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public boolean isSetUrl() {
		return (this.url != null);
	}

	public Embedded getEmbedded() {
		return embedded;
	}

	public void setEmbedded(Embedded value) {
		this.embedded = value;
	}

	public boolean isSetEmbedded() {
		return (this.embedded != null);
	}

	/**
	 * A media carried inside the message (base64 in XML) rather than by its url.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "fileName", "dataEncodedBase64" })
	public static class Embedded extends AbstractJaxbObject {

		protected String fileName;
		// JAXB writes a byte array as base64 text in XML, so this field holds the raw bytes rather
		// than the encoded text.
		protected byte[] dataEncodedBase64;

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String value) {
			this.fileName = value;
		}

		public boolean isSetFileName() {
			return (this.fileName != null);
		}

		// Returns the stored array itself, not a copy.
		public byte[] getDataEncodedBase64() {
			return dataEncodedBase64;
		}

		public void setDataEncodedBase64(byte[] value) {
			this.dataEncodedBase64 = value;
		}

		public boolean isSetDataEncodedBase64() {
			return (this.dataEncodedBase64 != null);
		}
	}
}
