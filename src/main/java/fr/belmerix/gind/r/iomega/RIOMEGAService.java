package fr.belmerix.gind.r.iomega;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iomega, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOMEGAService extends RIOGAService {

	public RIOMEGAService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOMEGAService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iomega";
	}

	public String getRedirection() {
		return "/riomega";
	}

}
