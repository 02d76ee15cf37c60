package fr.belmerix.gind.sharedOptions;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbNotification createGJaxbNotification() {
        return new GJaxbNotification();
    }

    public GJaxbPreAndPostTreatment createGJaxbPreAndPostTreatment() {
        return new GJaxbPreAndPostTreatment();
    }
}
