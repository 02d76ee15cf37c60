/*
 * Registers with JAXB the factory methods for the application model classes, each returning a new
 * empty instance. It also declares a header_menu element, which lets a GJaxbMenuType be marshalled
 * under that name.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Holds the same namespace and local name as the XmlElementDecl on createHeaderMenu; if the
     * two drift apart, the wrapped element is written under a name the declaration does not
     * describe.
     */
    private final static QName _HeaderMenu_QNAME = new QName("http://www.gind.belmerix.fr/application/model", "header_menu");

    /**
     * JAXB creates registry classes by reflection, so this public no-argument constructor must
     * stay.
     */
    public ObjectFactory() {
    }

    public GJaxbApplication createGJaxbApplication() {
        return new GJaxbApplication();
    }

    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    public GJaxbHeaderMenuBar createGJaxbHeaderMenuBar() {
        return new GJaxbHeaderMenuBar();
    }

    public GJaxbMenuType createGJaxbMenuType() {
        return new GJaxbMenuType();
    }

    public GJaxbLeftpanelMenuBar createGJaxbLeftpanelMenuBar() {
        return new GJaxbLeftpanelMenuBar();
    }

    public GJaxbLeftMenu createGJaxbLeftMenu() {
        return new GJaxbLeftMenu();
    }

    public GJaxbPermissions createGJaxbPermissions() {
        return new GJaxbPermissions();
    }

    public GJaxbItem createGJaxbItem() {
        return new GJaxbItem();
    }

    public GJaxbMenuItem createGJaxbMenuItem() {
        return new GJaxbMenuItem();
    }

    public GJaxbMenuCheckBox createGJaxbMenuCheckBox() {
        return new GJaxbMenuCheckBox();
    }

    public GJaxbSubMenu createGJaxbSubMenu() {
        return new GJaxbSubMenu();
    }

    public GJaxbMenuBar createGJaxbMenuBar() {
        return new GJaxbMenuBar();
    }

    public GJaxbMenu createGJaxbMenu() {
        return new GJaxbMenu();
    }

    /**
     * Carousel and Extensions are nested in GJaxbApplication, so their factory names carry the
     * outer class name as a prefix.
     */
    public GJaxbApplication.Carousel createGJaxbApplicationCarousel() {
        return new GJaxbApplication.Carousel();
    }

    public GJaxbApplication.Extensions createGJaxbApplicationExtensions() {
        return new GJaxbApplication.Extensions();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbMenuType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/application/model", name = "header_menu")
    public JAXBElement<GJaxbMenuType> createHeaderMenu(GJaxbMenuType value) {
        // The null scope makes header_menu a global element. The value is stored as given, so null
        // yields an element with no content.
        return new JAXBElement<>(_HeaderMenu_QNAME, GJaxbMenuType.class, null, value);
    }

}
