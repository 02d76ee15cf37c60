package fr.belmerix.gind.utils.mock.concat;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface
 * and Java element interface generated in the
 * fr.belmerix.gind.utils.mock.concat
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The
 * Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * fr.belmerix.gind.utils.mock.concat
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbConcat }
	 * 
	 */
	public GJaxbConcat createGJaxbConcat() {
		// Concat lists this factory in @XmlSeeAlso, so the JAXB context for the endpoint knows
		// both classes. Each new instance starts with every field null, so every isSet method
		// reports false.
		return new GJaxbConcat();
	}

	/**
	 * Create an instance of {@link GJaxbConcatResponse }
	 * 
	 */
	public GJaxbConcatResponse createGJaxbConcatResponse() {
		return new GJaxbConcatResponse();
	}

}
