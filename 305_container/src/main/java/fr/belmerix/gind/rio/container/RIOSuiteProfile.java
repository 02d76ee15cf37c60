/*
 * Defines fixed deployment profiles, each pairing a set of webapps with a set of backends whose
 * constants come from the statically imported RIOWebapp and RIOBackend enums; callers read both
 * sets through the getters.
 */
package fr.belmerix.gind.rio.container;

import static fr.belmerix.gind.rio.container.RIOBackend.*;
import static fr.belmerix.gind.rio.container.RIOWebapp.*;

import java.util.EnumSet;
import java.util.Set;

public enum RIOSuiteProfile {

	DESIGN(EnumSet.of(GA, DA),
    		EnumSet.of(EVENT_STORAGE, WORKFLOW, GOVERNANCE,
    				GAME_MASTER,
    				SENSOR_MANAGER, SENSOR_CONTROLER,
    				EVENT_BROKER, INTERPRETATION_ENGINE,
    		DETECTION, CAMPAIGN_MANAGER, MONITORING)),

    CAMPAIGN(EnumSet.of(GA, DA),
    		EnumSet.of(EVENT_STORAGE, WORKFLOW, GOVERNANCE,
    		EVENT_BROKER, CAMPAIGN_MANAGER, MONITORING)),

    EVENT(EnumSet.of(GA, DA, SEPE, SE, SEMIT),
    		EnumSet.of(EVENT_STORAGE,
    				GOVERNANCE, EVENT_BROKER, INTERPRETATION_ENGINE,
    				SENSOR_MANAGER, SENSOR_CONTROLER)),

	RUNTIME(EnumSet.of(GA, DA, SEPE),
			EnumSet.of(EVENT_STORAGE, WORKFLOW, GOVERNANCE,
			HUMANTASK,
			GAME_MASTER,
			SENSOR_MANAGER, SENSOR_CONTROLER,
			EVENT_BROKER, INTERPRETATION_ENGINE,
			DETECTION, CAMPAIGN_MANAGER, MONITORING)),

	/**
	 * Built with allOf, so FULL holds every constant of both enums, including any added later,
	 * while the other profiles list theirs by hand.
	 */
	FULL(EnumSet.allOf(RIOWebapp.class), EnumSet.allOf(RIOBackend.class)),

    /**
     * Only hand-listed profile holding PLAY and the H2GIS and OSM_GIS backends.
     */
    STANDALONE_DEMO(EnumSet.of(GA, DA, SEPE, PLAY, SE, SEMIT),
    		EnumSet.of(EVENT_STORAGE, WORKFLOW, GOVERNANCE, GAME_MASTER, SENSOR_MANAGER, SENSOR_CONTROLER,
    				EVENT_BROKER, INTERPRETATION_ENGINE, DETECTION, CAMPAIGN_MANAGER, MONITORING, H2GIS, OSM_GIS, HUMANTASK));

	private final Set<RIOWebapp> webapps;
	private final Set<RIOBackend> backends;
	
	private RIOSuiteProfile(Set<RIOWebapp> webapps, Set<RIOBackend> backends) {
		this.webapps = webapps;
		this.backends = backends;
	}
	
	/**
	 * Returns the stored EnumSet itself rather than a copy, so every caller shares it.
	 */
	public Set<RIOWebapp> getWebapps() {
		return webapps;
	}
	
	public Set<RIOBackend> getBackends() {
		return backends;
	}
}
