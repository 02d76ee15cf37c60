/*
 * Holds one serviceInformation XML element: a required service QName and endpoint name, an
 * optional endpoint address wrapped in a JAXBElement, and a logo image bound as PNG binary
 * content. Each property goes, with a presence flag, to jaxb2-basics strategies for printing,
 * equality, hashing and copying, in declaration order. Only copying covers the logo. toString,
 * equals and hashCode use just the first three properties, so two objects that differ only in
 * their logo are equal and hash alike. The logo has no isSet method, and copyTo tests the field
 * for null directly.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.awt.Image;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * The empty type name makes the schema type anonymous to this root element, and propOrder fixes
 * the order of the four child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceQName",
    "endpointName",
    "endpointAddress",
    "serviceLogo"
})
@XmlRootElement(name = "serviceInformation")
public class GJaxbServiceInformation
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // The required flag only shapes the schema. The setters accept null, and the matching isSet
    // method then reports false.
    @XmlElement(required = true)
    protected QName serviceQName;
    @XmlElement(required = true)
    protected String endpointName;
    // Wrapping the value in a JAXBElement lets the element carry its own name and namespace. A
    // null field means no element is written.
    @XmlElementRef(name = "endpointAddress", namespace = "http://www.emac.weltavo.fr/EventCommonsData", type = JAXBElement.class, required = false)
    protected JAXBElement<String> endpointAddress;
    // The logo of the service, written as a PNG image.
    @XmlMimeType("image/png")
    protected Image serviceLogo;

    /**
     * Gets the value of the serviceQName property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getServiceQName() {
        return serviceQName;
    }

    /**
     * Sets the value of the serviceQName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    /**
     * Returns true if serviceQName is set.
     * 
     * @return
     *     true if serviceQName is set.
     */
    public boolean isSetServiceQName() {
        return (this.serviceQName!= null);
    }

    /**
     * Gets the value of the endpointName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpointName() {
        return endpointName;
    }

    /**
     * Sets the value of the endpointName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpointName(String value) {
        this.endpointName = value;
    }

    /**
     * Returns true if endpointName is set.
     * 
     * @return
     *     true if endpointName is set.
     */
    public boolean isSetEndpointName() {
        // Only null counts as unset, so an empty string is reported as set and is printed,
        // compared and copied as a value.
        return (this.endpointName!= null);
    }

    /**
     * Gets the value of the endpointAddress property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEndpointAddress() {
        return endpointAddress;
    }

    /**
     * Sets the value of the endpointAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEndpointAddress(JAXBElement<String> value) {
        this.endpointAddress = value;
    }

    /**
     * Returns true if endpointAddress is set.
     * 
     * @return
     *     true if endpointAddress is set.
     */
    public boolean isSetEndpointAddress() {
        // Checks only the wrapper, so a JAXBElement whose inner string is null still reports as
        // set.
        return (this.endpointAddress!= null);
    }

    // Returns the held Image reference, not a copy. Since there is no isSet method for the logo,
    // callers test the result for null.
    public Image getServiceLogo() {
        return serviceLogo;
    }

    public void setServiceLogo(Image value) {
        // Accepts null, which leaves no logo for JAXB to write.
        this.serviceLogo = value;
    }

    public String toString() {
        // Uses the shared JAXBToStringStrategy with no locator. The printed text lists
        // serviceQName, endpointName and endpointAddress but never the logo.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Kept apart from appendFields so that a strategy printing an enclosing object can reuse
        // the same buffer for this object's fields.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            QName theServiceQName;
            theServiceQName = this.getServiceQName();
            // Each field passes its isSet flag, letting the strategy treat a null value as absent
            // rather than as a printed null.
            strategy.appendField(locator, this, "serviceQName", buffer, theServiceQName, this.isSetServiceQName());
        }
        {
            String theEndpointName;
            theEndpointName = this.getEndpointName();
            strategy.appendField(locator, this, "endpointName", buffer, theEndpointName, this.isSetEndpointName());
        }
        {
            JAXBElement<String> theEndpointAddress;
            theEndpointAddress = this.getEndpointAddress();
            strategy.appendField(locator, this, "endpointAddress", buffer, theEndpointAddress, this.isSetEndpointAddress());
        }
        // The logo is not appended here, so an image never reaches the string output.
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The exact class check runs before the identity test, so a null argument returns false
        // and any subclass instance is never equal to this one.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbServiceInformation that = ((GJaxbServiceInformation) object);
        {
            QName lhsServiceQName;
            lhsServiceQName = this.getServiceQName();
            QName rhsServiceQName;
            rhsServiceQName = that.getServiceQName();
            // A mismatch on the first property ends the comparison at once, and later properties
            // are not visited.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceQName", lhsServiceQName), LocatorUtils.property(thatLocator, "serviceQName", rhsServiceQName), lhsServiceQName, rhsServiceQName, this.isSetServiceQName(), that.isSetServiceQName())) {
                return false;
            }
        }
        {
            String lhsEndpointName;
            lhsEndpointName = this.getEndpointName();
            String rhsEndpointName;
            rhsEndpointName = that.getEndpointName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endpointName", lhsEndpointName), LocatorUtils.property(thatLocator, "endpointName", rhsEndpointName), lhsEndpointName, rhsEndpointName, this.isSetEndpointName(), that.isSetEndpointName())) {
                return false;
            }
        }
        {
            JAXBElement<String> lhsEndpointAddress;
            lhsEndpointAddress = this.getEndpointAddress();
            JAXBElement<String> rhsEndpointAddress;
            rhsEndpointAddress = that.getEndpointAddress();
            // Compares the wrappers through the strategy as whole objects rather than comparing
            // only their inner strings here.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endpointAddress", lhsEndpointAddress), LocatorUtils.property(thatLocator, "endpointAddress", rhsEndpointAddress), lhsEndpointAddress, rhsEndpointAddress, this.isSetEndpointAddress(), that.isSetEndpointAddress())) {
                return false;
            }
        }
        // Reaching this point means the three compared properties match. serviceLogo is never
        // consulted, which keeps equals consistent with hashCode.
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Delegates with the shared JAXBEqualsStrategy and null locators.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts from 1 and folds in serviceQName, endpointName and endpointAddress in that order.
        // Reordering the blocks changes the number. The logo is left out, matching equals.
        int currentHashCode = 1;
        {
            QName theServiceQName;
            theServiceQName = this.getServiceQName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceQName", theServiceQName), currentHashCode, theServiceQName, this.isSetServiceQName());
        }
        {
            String theEndpointName;
            theEndpointName = this.getEndpointName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endpointName", theEndpointName), currentHashCode, theEndpointName, this.isSetEndpointName());
        }
        {
            JAXBElement<String> theEndpointAddress;
            theEndpointAddress = this.getEndpointAddress();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endpointAddress", theEndpointAddress), currentHashCode, theEndpointAddress, this.isSetEndpointAddress());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses the shared JAXBHashCodeStrategy with no locator, mirroring equals(Object).
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Passes a fresh instance to copyTo. The result is typed Object and needs a cast.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        // Uses the shared JAXBCopyStrategy and no locator. A null target is replaced by a new
        // instance below.
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target gets a fresh instance. A target of any other class is returned untouched,
        // because only the block below writes fields.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbServiceInformation) {
            final GJaxbServiceInformation copy = ((GJaxbServiceInformation) draftCopy);
            {
                // The strategy answers TRUE to copy, or FALSE to clear the target field. Any other
                // answer leaves the target's value as it was. All four properties follow this
                // rule.
                Boolean shouldBeCopiedAndSetServiceQName = strategy.shouldBeCopiedAndSet(locator, this.isSetServiceQName());
                if (shouldBeCopiedAndSetServiceQName == Boolean.TRUE) {
                    QName sourceServiceQName;
                    sourceServiceQName = this.getServiceQName();
                    // How deep the copy goes is up to the strategy. The result is cast back, so a
                    // strategy returning another type fails here with ClassCastException.
                    QName copyServiceQName = ((QName) strategy.copy(LocatorUtils.property(locator, "serviceQName", sourceServiceQName), sourceServiceQName, this.isSetServiceQName()));
                    copy.setServiceQName(copyServiceQName);
                } else {
                    if (shouldBeCopiedAndSetServiceQName == Boolean.FALSE) {
                        copy.serviceQName = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetEndpointName = strategy.shouldBeCopiedAndSet(locator, this.isSetEndpointName());
                if (shouldBeCopiedAndSetEndpointName == Boolean.TRUE) {
                    String sourceEndpointName;
                    sourceEndpointName = this.getEndpointName();
                    String copyEndpointName = ((String) strategy.copy(LocatorUtils.property(locator, "endpointName", sourceEndpointName), sourceEndpointName, this.isSetEndpointName()));
                    copy.setEndpointName(copyEndpointName);
                } else {
                    if (shouldBeCopiedAndSetEndpointName == Boolean.FALSE) {
                        copy.endpointName = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetEndpointAddress = strategy.shouldBeCopiedAndSet(locator, this.isSetEndpointAddress());
                if (shouldBeCopiedAndSetEndpointAddress == Boolean.TRUE) {
                    JAXBElement<String> sourceEndpointAddress;
                    sourceEndpointAddress = this.getEndpointAddress();
                    // The whole wrapper goes through the strategy, and the result is cast back to
                    // the same generic type.
                    JAXBElement<String> copyEndpointAddress = ((JAXBElement<String> ) strategy.copy(LocatorUtils.property(locator, "endpointAddress", sourceEndpointAddress), sourceEndpointAddress, this.isSetEndpointAddress()));
                    copy.setEndpointAddress(copyEndpointAddress);
                } else {
                    if (shouldBeCopiedAndSetEndpointAddress == Boolean.FALSE) {
                        copy.endpointAddress = null;
                    }
                }
            }
            {
                // The presence flag is computed inline from the field because no isSetServiceLogo
                // exists. Unlike the other three methods, copying includes the logo.
                Boolean shouldBeCopiedAndSetServiceLogo = strategy.shouldBeCopiedAndSet(locator, (this.serviceLogo!= null));
                if (shouldBeCopiedAndSetServiceLogo == Boolean.TRUE) {
                    Image sourceServiceLogo;
                    sourceServiceLogo = this.getServiceLogo();
                    // The Image goes through the same strategy.copy call as the other values, so
                    // whether the copy holds a new image or the same reference depends on that
                    // strategy.
                    Image copyServiceLogo = ((Image) strategy.copy(LocatorUtils.property(locator, "serviceLogo", sourceServiceLogo), sourceServiceLogo, (this.serviceLogo!= null)));
                    copy.setServiceLogo(copyServiceLogo);
                } else {
                    if (shouldBeCopiedAndSetServiceLogo == Boolean.FALSE) {
                        // Writes the field directly, matching how the other properties are
                        // cleared.
                        copy.serviceLogo = null;
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // Overridden so that clone and a null-target copyTo produce this exact class.
        return (new GJaxbServiceInformation());
    }

}
