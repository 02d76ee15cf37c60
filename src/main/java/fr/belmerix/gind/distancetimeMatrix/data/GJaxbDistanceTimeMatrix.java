package fr.belmerix.gind.distancetimeMatrix.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The journeys computed between localizations, kept as a cache by DistanceTimeMatrix.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pair" })
@XmlRootElement(name = "distanceTimeMatrix")
public class GJaxbDistanceTimeMatrix extends AbstractJaxbObject {

    // the journeys already computed, looked up before a new one is computed
    protected List<GJaxbPair> pair;

    public List<GJaxbPair> getPair() {
        if (pair == null) {
            pair = new ArrayList<GJaxbPair>();
        }
        return this.pair;
    }

    public boolean isSetPair() {
        return ((this.pair != null) && (!this.pair.isEmpty()));
    }
}
