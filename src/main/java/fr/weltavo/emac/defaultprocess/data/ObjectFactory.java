package fr.weltavo.emac.defaultprocess.data;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbParameter createGJaxbParameter() {
        return new GJaxbParameter();
    }

}
