package fr.belmerix.gind.message;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.message package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _Message_QNAME = new QName(
			"http://www.gind.belmerix.fr/message", "message");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.message 
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create a new MessageObject object.
	 * 
	 * @return the new MessageObject object.
	 */
	public MessageObject createMessageObject() {
		return new MessageObject();
	}

	/**
	 * Create a new MsgUser object.
	 * 
	 * @return the new MsgUser object.
	 */
	public MsgUser createMsgUser() {
		return new MsgUser();
	}

	/**
	 * Create a new MsgCoordinates object.
	 * 
	 * @return the new MsgCoordinates object.
	 */
	public MsgCoordinates createMsgCoordinates() {
		return new MsgCoordinates();
	}

	/**
	 * Create a new MsgMediaObject object.
	 * 
	 * @return the new MsgMediaObject object.
	 */
	public MsgMediaObject createMsgMediaObject() {
		return new MsgMediaObject();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link MessageObject }
	 * {@code >}}
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link MessageObject }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/message", name = "message")
	public JAXBElement<MessageObject> createMessage(MessageObject value) {
		// MessageObject has no @XmlRootElement, so this wrapper is what gives it the message
		// element name for marshalling. The null scope makes it a global element.
		return new JAXBElement<MessageObject>(_Message_QNAME,
				MessageObject.class, null, value);
	}

}
