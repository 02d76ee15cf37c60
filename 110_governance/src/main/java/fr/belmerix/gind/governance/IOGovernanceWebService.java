/*
 * Extends the governance web service so that initialisation also registers a deduction
 * implementation under the name "gov_deduction", linked to the inherited governance core. The
 * static create method builds an instance and starts it on localhost at the given port.
 */
package fr.belmerix.gind.governance;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.gov.deduction.DeductionImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class IOGovernanceWebService extends GovernanceWebService {

	private static final Logger LOG = Logger.getLogger(IOGovernanceWebService.class.getName());

	private DeductionImpl deductionGov = null;

	public IOGovernanceWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		super.onInit(context);

		try {

			// Gov deduction
			this.deductionGov = new DeductionImpl(context);
			// The deduction component reads the inherited coreGov only after super.onInit has run,
			// so that call must stay first.
			this.deductionGov.setCore(this.coreGov);
			this.registerWSImplementation("gov_deduction", this.deductionGov);
		} catch (Exception e) {
			// onInit declares no checked exceptions, so any failure while building or registering
			// the deduction service is rethrown wrapped.
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
	}

	public static IOGovernanceWebService create(int port) throws Exception {
		final IOGovernanceWebService collabGovServer = new IOGovernanceWebService();
		// The anonymous map's initializer boxes port into an Integer under "port", e.g. 8080.
		collabGovServer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return collabGovServer;
	}
}
