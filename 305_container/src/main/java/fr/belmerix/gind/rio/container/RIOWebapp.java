/*
 * Maps each webapp constant to the DWApplicationService subtype that serves it, and builds a fresh
 * instance of that class by reflection.
 */
package fr.belmerix.gind.rio.container;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.iocal.RIOCALService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioded.RIODEDService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.iome.RIOMEService;
import fr.belmerix.gind.r.iomega.RIOMEGAService;
import fr.belmerix.gind.r.ioplay.RIOPLAYService;
import fr.belmerix.gind.r.iored.RIOREDService;
import fr.belmerix.gind.r.iose.RIOSEService;
import fr.belmerix.gind.r.iosemit.RIOSEMITService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.r.iota.RIOTAService;
import fr.belmerix.gind.r.iote.RIOTEService;

public enum RIOWebapp {

	GENERIC(DWApplicationService.class),

	GA(RIOGAService.class),

	DA(RIODAService.class),

	TA(RIOTAService.class),

	ME(RIOMEService.class),

	SEPE(RIOSEPEService.class),

	PLAY(RIOPLAYService.class),

	SE(RIOSEService.class),

	SEMIT(RIOSEMITService.class),

	RED(RIOREDService.class),

	DED(RIODEDService.class),

	CAL(RIOCALService.class),

    MEGA(RIOMEGAService.class),

    TE(RIOTEService.class);

	/**
	 * The bound lets instantiate return the result without a cast; GENERIC maps to the base type
	 * itself.
	 */
	private final Class<? extends DWApplicationService> serviceClass;

	private RIOWebapp(Class<? extends DWApplicationService> serviceClass) {
		this.serviceClass = serviceClass;
	}

	public Class<? extends DWApplicationService> getServiceClass() {
		return serviceClass;
	}

	/**
	 * Invokes the public no-argument constructor, giving a new instance per call; a class without
	 * one makes getConstructor throw NoSuchMethodException, and an exception from the constructor
	 * arrives wrapped in InvocationTargetException.
	 */
	public DWApplicationService instantiate() throws Exception {
		return serviceClass.getConstructor().newInstance();
	}
}
