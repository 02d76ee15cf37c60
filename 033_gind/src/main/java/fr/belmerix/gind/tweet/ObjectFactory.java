package fr.belmerix.gind.tweet;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * fr.belmerix.gind.tweet package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory extends fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory {

    private final static QName _Tweet_QNAME = new QName("http://www.gind.belmerix.fr/tweet", "tweet");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * fr.belmerix.gind.tweet
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbUser }
     */
    public GJaxbUser createGJaxbUser() {
	// Each factory method returns a new instance on every call; nothing is cached or shared.
	return new GJaxbUser();
    }

    /**
     * Create an instance of {@link GJaxbMediaObject }
     */
    public GJaxbMediaObject createGJaxbMediaObject() {
	return new GJaxbMediaObject();
    }

    /**
     * Create an instance of {@link GJaxbUser.Derived }
     */
    public GJaxbUser.Derived createGJaxbUserDerived() {
	// Nested types are named by joining the outer and inner class names, so a Derived in another
	// class cannot clash with this factory method.
	return new GJaxbUser.Derived();
    }

    /**
     * Create an instance of {@link GJaxbTweetObject }
     */
    public GJaxbTweet createGJaxbTweet() {
        return new GJaxbTweet();
    }

    public GJaxbTweetObject createGJaxbTweetObject() {
	return new GJaxbTweetObject();
    }

    /**
     * Create an instance of {@link GJaxbCoordinates }
     */
    public GJaxbCoordinates createGJaxbCoordinates() {
	return new GJaxbCoordinates();
    }

    /**
     * Create an instance of {@link GJaxbPlace }
     */
    public GJaxbPlace createGJaxbPlace() {
	return new GJaxbPlace();
    }

    /**
     * Create an instance of {@link GJaxbBoundingBox }
     */
    public GJaxbBoundingBox createGJaxbBoundingBox() {
	return new GJaxbBoundingBox();
    }

    /**
     * Create an instance of {@link GJaxbEntities }
     */
    public GJaxbEntities createGJaxbEntities() {
	return new GJaxbEntities();
    }

    /**
     * Create an instance of {@link GJaxbHashtagObject }
     */
    public GJaxbHashtagObject createGJaxbHashtagObject() {
	return new GJaxbHashtagObject();
    }

    /**
     * Create an instance of {@link GJaxbURLObject }
     */
    public GJaxbURLObject createGJaxbURLObject() {
	return new GJaxbURLObject();
    }

    /**
     * Create an instance of {@link GJaxbExtendedEntities }
     */
    public GJaxbExtendedEntities createGJaxbExtendedEntities() {
	return new GJaxbExtendedEntities();
    }

    /**
     * Create an instance of {@link GJaxbSizeObject }
     */
    public GJaxbSizeObject createGJaxbSizeObject() {
	return new GJaxbSizeObject();
    }

    /**
     * Create an instance of {@link GJaxbMatchingRules }
     */
    public GJaxbMatchingRules createGJaxbMatchingRules() {
	return new GJaxbMatchingRules();
    }

    /**
     * Create an instance of {@link GJaxbMediaObject.Embedded }
     */
    public GJaxbMediaObject.Embedded createGJaxbMediaObjectEmbedded() {
	return new GJaxbMediaObject.Embedded();
    }

    /**
     * Create an instance of {@link GJaxbUser.Derived.Locations }
     */
    public GJaxbUser.Derived.Locations createGJaxbUserDerivedLocations() {
	return new GJaxbUser.Derived.Locations();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <} {@link GJaxbTweetObject }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/tweet", name = "tweet")
    public JAXBElement<GJaxbTweetObject> createTweet(GJaxbTweetObject value) {
	// Scope null marks the element as globally declared; JAXBElement stores this as GlobalScope.
	// The QName, not the value's class, decides the element name written on marshalling, so this
	// method is how a bare GJaxbTweetObject becomes a top-level "tweet" element.
	return new JAXBElement<GJaxbTweetObject>(_Tweet_QNAME, GJaxbTweetObject.class, null, value);
    }

}
