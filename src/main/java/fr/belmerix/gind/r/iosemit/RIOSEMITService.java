package fr.belmerix.gind.r.iosemit;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iosemit, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOSEMITService extends RIOGAService {

	public RIOSEMITService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOSEMITService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iosemit";
	}

	public String getRedirection() {
		return "/riosemit";
	}

}
