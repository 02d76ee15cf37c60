package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Only cameraId and dataEncodedBase64 are required. Unlike the other planned types, this one has
 * no color or muted field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedReflexPhoto", propOrder = {"cameraId", "cameraName", "fileName", "mimeType",
    "dataEncodedBase64", "description"})
public class GJaxbPlannedReflexPhoto extends AbstractJaxbObject {

    // The schema requires this, but setCameraId accepts null. isSetCameraId is the presence check.
    @XmlElement(required = true)
    protected String cameraId;
    // These optional strings are omitted from the XML when null.
    protected String cameraName;
    protected String fileName;
    // This is a plain string, and no check is made here that it matches the encoded data.
    protected String mimeType;
    // The image content is kept as Base64 text in a String rather than as bytes. The whole payload
    // is held in memory and written as a single element.
    @XmlElement(required = true)
    protected String dataEncodedBase64;
    protected String description;

    /**
     * Gets the value of the cameraId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCameraId() {
        return cameraId;
    }

    /**
     * Sets the value of the cameraId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCameraId(String value) {
        this.cameraId = value;
    }

    /**
     * Returns true if cameraId is set ( != null)
     *
     * @return true if cameraId is set ( != null)
     */
    public boolean isSetCameraId() {
        return (this.cameraId != null);
    }

    /**
     * Gets the value of the cameraName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCameraName() {
        return cameraName;
    }

    /**
     * Sets the value of the cameraName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCameraName(String value) {
        this.cameraName = value;
    }

    /**
     * Returns true if cameraName is set ( != null)
     *
     * @return true if cameraName is set ( != null)
     */
    public boolean isSetCameraName() {
        return (this.cameraName != null);
    }

    /**
     * Gets the value of the fileName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Returns true if fileName is set ( != null)
     *
     * @return true if fileName is set ( != null)
     */
    public boolean isSetFileName() {
        return (this.fileName != null);
    }

    /**
     * Gets the value of the mimeType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMimeType(String value) {
        this.mimeType = value;
    }

    /**
     * Returns true if mimeType is set ( != null)
     *
     * @return true if mimeType is set ( != null)
     */
    public boolean isSetMimeType() {
        return (this.mimeType != null);
    }

    /**
     * Gets the value of the dataEncodedBase64 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDataEncodedBase64() {
        return dataEncodedBase64;
    }

    /**
     * Sets the value of the dataEncodedBase64 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDataEncodedBase64(String value) {
        // The value is stored as given. This class neither encodes nor validates Base64.
        this.dataEncodedBase64 = value;
    }

    /**
     * Returns true if dataEncodedBase64 is set ( != null)
     *
     * @return true if dataEncodedBase64 is set ( != null)
     */
    public boolean isSetDataEncodedBase64() {
        return (this.dataEncodedBase64 != null);
    }

    /**
     * Gets the value of the description property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns true if description is set ( != null)
     *
     * @return true if description is set ( != null)
     */
    public boolean isSetDescription() {
        return (this.description != null);
    }

}
