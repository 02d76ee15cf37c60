package fr.belmerix.gind.r.ioplay;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-ioplay, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOPLAYService extends RIOGAService {

	public RIOPLAYService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOPLAYService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-ioplay";
	}

	public String getRedirection() {
		return "/rioplay";
	}

}
