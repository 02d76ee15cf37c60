/*
 * Gives JAXB a registry of no-argument factory methods, one for each bound class of the distance
 * data model, including the nested location and polyline types, so the runtime can build objects
 * while unmarshalling XML. Each method only returns a new, empty instance. None holds state or
 * wraps values in element declarations.
 */
package fr.belmerix.gind.distance.data;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	/**
	 * The JAXB runtime can create the registry through this public no-argument constructor.
	 * Nothing needs initialising.
	 */
	public ObjectFactory() {
	}

	public GJaxbPair createGJaxbPair() {
		return new GJaxbPair();
	}

	public GJaxbLeg createGJaxbLeg() {
		return new GJaxbLeg();
	}

	public GJaxbStep createGJaxbStep() {
		return new GJaxbStep();
	}

	public GJaxbRoute createGJaxbRoute() {
		return new GJaxbRoute();
	}

	public GJaxbLocalization createGJaxbLocalization() {
		return new GJaxbLocalization();
	}

	/**
	 * Each nested class gets its own method, named by joining the outer and inner class names.
	 */
	public GJaxbPair.LocalizationStart createGJaxbPairLocalizationStart() {
		return new GJaxbPair.LocalizationStart();
	}

	public GJaxbPair.LocalizationEnd createGJaxbPairLocalizationEnd() {
		return new GJaxbPair.LocalizationEnd();
	}

	public GJaxbLeg.StartLocation createGJaxbLegStartLocation() {
		return new GJaxbLeg.StartLocation();
	}

	public GJaxbLeg.EndLocation createGJaxbLegEndLocation() {
		return new GJaxbLeg.EndLocation();
	}

	public GJaxbStep.StartLocation createGJaxbStepStartLocation() {
		return new GJaxbStep.StartLocation();
	}

	public GJaxbStep.EndLocation createGJaxbStepEndLocation() {
		return new GJaxbStep.EndLocation();
	}

	public GJaxbStep.Polyline createGJaxbStepPolyline() {
		return new GJaxbStep.Polyline();
	}

	public GJaxbRoute.OverviewPolyline createGJaxbRouteOverviewPolyline() {
		return new GJaxbRoute.OverviewPolyline();
	}

	public GJaxbDistanceTimeMatrix createGJaxbDistanceTimeMatrix() {
		return new GJaxbDistanceTimeMatrix();
	}
}
