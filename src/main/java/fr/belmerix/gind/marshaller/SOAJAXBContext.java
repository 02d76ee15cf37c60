package fr.belmerix.gind.marshaller;

/**
 * The former name of XMLJAXBContext: SOAJAXBContext.getInstance() is the XML context, and
 * contexts written against the former name extend it.
 */
public class SOAJAXBContext extends XMLJAXBContext {
}
