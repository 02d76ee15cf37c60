/*
 * Wraps a QName as the XML element message in the b-2-extension namespace.
 */
package fr.belmerix.gind.wsn.b_2_extension;

import jakarta.xml.bind.JAXBElement;

import javax.xml.namespace.QName;

public class GJaxbMessage extends JAXBElement<QName> {

    protected final static QName NAME = new QName("http://www.gind.belmerix.fr/wsn/b-2-extension", "message");

    public GJaxbMessage(QName value) {
        // A null scope makes JAXB treat this as a global element declaration.
        super(NAME, ((Class) QName.class), null, value);
    }

    public GJaxbMessage() {
        super(NAME, ((Class) QName.class), null, null);
    }

}
